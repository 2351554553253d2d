package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.InputMethodService;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The keyboard's rules for the kind of editor and the orientation, set on their settings screens: password fields, landscape QWERTY. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {
    static final int PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

    /** A tap on the switch key's row of the settings screen at destination turns it on. */
    static void switchOn(String destination, String key) throws Exception {
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) SettingsRulesTest.openScreen(destination);
        for (int i = 0; i < 100 && screen.findPreference(key) == null; i++) {
            Thread.sleep(50);
            StartApp.idle();
        }
        ((TwoStatePreference) screen.findPreference(key)).performClick();
        assertTrue(key, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean(key, false));
    }

    /** Starts ime on a new editor of inputType (StartApp.startOnEditor), laid out again. */
    static EditText startOn(InputMethodService ime, View input, int inputType) {
        EditText editor = StartApp.startOnEditor(ime, input, inputType);
        input.requestLayout();
        StartApp.idle();
        return editor;
    }

    @Test
    public void passwordFieldsHideSuggestionsAndShowQwerty() throws Exception {
        // hide_candidate_password_preference: the ten-key composes in the password field, but no suggestion shows
        switchOn("candidateConversionPreferenceFragment", "hide_candidate_password_preference");
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        View suggestions = ime.imeWindowBinding.suggestionRecycler;
        EditText password = startOn(ime, input, PASSWORD);
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals("あ", password.getText().toString());
        assertEquals("no suggestions in a password field", View.GONE, suggestions.getVisibility());

        // switch_qwerty_keyboard_password_preference: the next password field gets the QWERTY keys, typing English
        switchOn("qwertyPreferenceFragment", "switch_qwerty_keyboard_password_preference");
        password = startOn(ime, input, PASSWORD);
        assertEquals(View.VISIBLE, ime.imeWindowBinding.qwertyView.getVisibility());
        assertEquals(View.GONE, ime.imeWindowBinding.keyboardView.getVisibility());
        StartApp.tap(ime.imeWindowBinding.qwertyView.findViewById(com.obvino.qwerty_keyboard.R.id.key_k));
        StartApp.idle();
        assertEquals("k", password.getText().toString());

        // a text field gets the ten-key in Japanese back, with its suggestions
        EditText text = startOn(ime, input, InputType.TYPE_CLASS_TEXT);
        assertEquals(View.VISIBLE, ime.imeWindowBinding.keyboardView.getVisibility());
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals("あ", text.getText().toString());
        assertEquals(View.VISIBLE, suggestions.getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeQwertyStartsInRomaji() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("keyboard_types", "QWERTY").putInt("keyboard_selected_index", 0).commit();
        switchOn("qwertyPreferenceFragment", "landscape_force_qwerty_romaji_preference");
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        startOn(ime, input, InputType.TYPE_CLASS_TEXT);
        View qwerty = ime.imeWindowBinding.qwertyView;
        // English picked with the romaji/English key in one field...
        StartApp.tap(qwerty.findViewById(com.obvino.qwerty_keyboard.R.id.switch_romaji_english));
        StartApp.idle();

        // ...the next field starts in romaji again
        EditText editor = startOn(ime, input, InputType.TYPE_CLASS_TEXT);
        SettingsRulesTest.settle(() -> ime.romajiConverter != null);
        StartApp.tap(qwerty.findViewById(com.obvino.qwerty_keyboard.R.id.key_k));
        StartApp.tap(qwerty.findViewById(com.obvino.qwerty_keyboard.R.id.key_a));
        StartApp.idle();
        assertEquals("か", editor.getText().toString());
    }
}
