/*
 * Covers voice input in two tests. The first test steps the voice settings screen through
 * combinations of the space-replacement switch and the list choice, checking after each whether
 * the custom text entry is enabled, then its summary, then a reopened screen. The second test
 * drives the IME's toolbar. There, speak taps the voice action, feeds a result list through
 * ShadowSpeechRecognizer and returns the editor's text. Shared preferences written straight to
 * storage between calls change how the next result's spaces are treated. Every result lands in the
 * same editor, so each expected string carries all earlier results in front of the new one.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import unnamed.RomajiMatch;

/**
 * Voice input: the settings screen enables the custom text only while the space replacement is on and its choice is
 * "custom" (VoiceInputPreferenceFragment.updateCustomTextPreference, VoiceInputPreferenceListener); the toolbar's voice
 * action starts the recogniser, whose results (VoiceInputListener.onResults) reach the editor with their half-width
 * spaces kept, removed or replaced by the custom text.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputRulesTest {

    @Test
    public void theCustomTextIsEnabledOnlyWithTheSwitchOnAndTheCustomChoice() throws Exception {
        // A fresh screen starts with the switch off and the choice set to remove, as the first
        // assertion's message states.
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("voiceInputPreferenceFragment");
        SettingsRulesTest.settle();
        SwitchPreferenceCompat enabled = screen.findPreference("voice_input_space_replacement_enabled");
        ListPreference replacement = screen.findPreference("voice_input_space_replacement");
        EditTextPreference custom = screen.findPreference("voice_input_space_custom_text");
        assertFalse("switch off, remove: no custom text", custom.isEnabled());

        // performClick on a switch preference flips it through its change listener, which is how
        // the screen learns of the change.
        enabled.performClick();
        assertTrue(enabled.isChecked());
        assertFalse("switch on, remove", custom.isEnabled());
        choose(replacement, "custom");
        assertTrue("switch on, custom", custom.isEnabled());
        enabled.performClick();
        assertFalse("switch off, custom", custom.isEnabled());
        enabled.performClick();
        // The custom choice stays stored while the switch is off, so turning the switch back on
        // enables the text again without a new choice.
        assertTrue("on again: the stored custom choice counts", custom.isEnabled());
        choose(replacement, "remove");
        assertFalse("back to remove", custom.isEnabled());

        // the summary: the empty one, then the text
        String empty = screen.getString(R.string.voice_input_custom_text_empty_summary);
        assertEquals(empty, custom.getSummary().toString());
        // Mirrors the text dialog: the listener sees the value first, and the text is stored only
        // if the listener accepts it.
        if (custom.callChangeListener("_")) custom.setText("_");
        // Once text is stored, the summary is the value summary with that text formatted in, here
        // "_".
        assertEquals(screen.getString(R.string.voice_input_custom_text_value_summary, "_"), custom.getSummary().toString());

        // reopened on the stored values (switch on, custom)
        choose(replacement, "custom");
        // The stored values are now switch on and custom, so the reopened screen must set the
        // enabled state from storage when it is built, not only from later listener calls.
        PreferenceFragmentCompat again = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("voiceInputPreferenceFragment");
        SettingsRulesTest.settle();
        assertTrue("reopened with the switch on and custom", again.findPreference("voice_input_space_custom_text").isEnabled());
    }

    @Test
    public void recognisedTextReachesTheEditorWithItsSpacesKeptRemovedOrReplaced() throws Exception {
        IMEService ime = ToolbarActionsTest.newIme();
        View input = ime.onCreateInputView();
        EditText editor = ToolbarActionsTest.startWithToolbar(ime, input);

        // replacement off: the text as recognised
        assertEquals("a b", speak(input, editor, "a b"));
        // Captures the recogniser that the first speak started; the error checks at the end send
        // their callbacks to this one.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The recogniser was started with the standard speech-recognition action.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getLastRecognizerIntent().getAction());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("voice_input_space_replacement_enabled", true).putString("voice_input_space_custom_text", "_").commit();
        // The custom text is set but the list choice is not, so the default choice applies and
        // removes spaces: "c d" becomes "cd", appended after "a b" to give "a bcd".
        assertEquals("on, remove by default", "a bcd", speak(input, editor, "c d"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("voice_input_space_replacement", "custom").commit();
        // With the custom choice, "e f g" becomes "e_f_g", giving "a bcde_f_g".
        assertEquals("custom: the custom text", "a bcde_f_g", speak(input, editor, "e f g"));

        // an error or a result without matches enters nothing
        ToolbarActionsTest.tapAction(input, RomajiMatch.VOICE_INPUT);
        // An error followed by a bundle with no recognition list must leave the editor's text as
        // it was.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        recognizer.triggerOnResults(new Bundle());
        StartApp.idle();
        assertEquals("a bcde_f_g", editor.getText().toString());
    }

    /** Taps the toolbar's voice action, lets the recogniser hear text, and returns the editor's text. */
    private static String speak(View input, EditText editor, String text) throws Exception {
        ToolbarActionsTest.tapAction(input, RomajiMatch.VOICE_INPUT);
        SpeechRecognizer latest = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull("the voice action starts a recogniser", latest);
        Bundle results = new Bundle();
        // Two candidates are offered; every expected editor text contains only the first one,
        // never "other".
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text, "other")));
        // Ready-for-speech is reported before the results, in the order a recogniser reports them.
        shadowOf(latest).triggerOnReadyForSpeech(new Bundle());
        shadowOf(latest).triggerOnResults(results);
        // Runs the work that the result handling posted before the editor is read.
        StartApp.idle();
        return editor.getText().toString();
    }

    /** What the list dialog does with a picked value. */
    private static void choose(ListPreference list, String value) {
        // When the listener vetoes the value, callChangeListener returns false and nothing is
        // stored, just as when the list dialog's pick is refused.
        if (list.callChangeListener(value)) list.setValue(value);
    }
}
