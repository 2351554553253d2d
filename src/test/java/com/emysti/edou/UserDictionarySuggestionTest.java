/*
 * Checks that words imported through the user dictionary screen and templates saved through the
 * template screen appear as keyboard suggestions for their reading. It also checks that the
 * settings control the prefix length, the number of words and whether user words are used at all.
 * Each test starts the keyboard on an editor and stores its suggestion recycler in the static
 * field suggestions, which type() reads. It then fills the data through the settings activity with
 * importWords() or saveTemplate() and types ten-key keys to read the suggestions. Writes finish in
 * the background, so the helpers wait on the screen's row count.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Words that the user dictionary screen imports, and user templates, come up as suggestions for their reading, as the settings limit them. */
@RunWith(RobolectricTestRunner.class)
public class UserDictionarySuggestionTest {

    /** Imports lines ("reading\tword") through the user dictionary screen's import button and picker, until it lists count words. */
    static void importWords(int count, String... lines) throws Exception {
        // Each call opens a new settings activity, so a call imports into the same stored table
        // through a fresh screen.
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        // the screen is not on the navigation graph: it is shown in the settings activity directly
        UserDictionaryFragment screen = new UserDictionaryFragment();
        // commitNow() attaches the fragment at once, so its view exists before the import button
        // is looked up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        StartApp.idle();
        File file = new File(activity.getCacheDir(), "user_dictionary.txt");
        // The lines are joined with "\n" with no trailing newline and written as UTF-8 to a file
        // in the cache directory.
        Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        StartApp.find(screen.getView(), activity.getString(R.string.import_title)).performClick();
        StartApp.idle();
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item in the source list is the one that starts the document picker checked
        // below.
        sources.getListView().performItemClick(null, 0, 0);
        StartApp.idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The picker is answered as if the user chose the file, passing its file Uri as the result
        // data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // the screen lists the stored words (its rows follow the table)
        android.widget.LinearLayout rows = (android.widget.LinearLayout) ((android.widget.ScrollView) ((android.view.ViewGroup) screen.getView()).getChildAt(2)).getChildAt(0);
        // Polls until the row count matches; the assertion after it reports the actual count if
        // the wait timed out.
        SettingsRulesTest.settle(() -> rows.getChildCount() == count);
        assertEquals(count, rows.getChildCount());
    }

    /** Clears the composition and types the keys (ten-key ids) again; returns the suggestions shown. */
    static List<String> type(View input, int... keys) {
        // Four delete taps clear whatever an earlier call composed; this is enough for
        // compositions of up to four characters, such as the two used here.
        for (int i = 0; i < 4; i++) {
            StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_delete));
            StartApp.idle();
        }
        for (int key : keys) {
            StartApp.tap(input.findViewById(key));
            StartApp.idle();
        }
        // Reads the static suggestions field, so a test must set it before calling type().
        return SuggestionRulesTest.shown(suggestions);
    }

    /**
     * Static so that the static type() helper can read the recycler of the keyboard the current
     * test built.
     */
    static RecyclerView suggestions;
    /**
     * Tapping key_1 composes あ and key_2 adds か, giving the reading あか.
     */
    static final int KEY_A = com.obvino.tenkey.R.id.key_1, KEY_KA = com.obvino.tenkey.R.id.key_2;

    @Test
    public void anImportedWordIsSuggestedForItsReading() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        suggestions = ime.imeWindowBinding.suggestionRecycler;
        importWords(1, "あか\t赤");

        List<String> shown = type(input, KEY_A, KEY_KA);
        assertTrue("the user's word for あか: " + shown, shown.contains("赤"));
        // Takes the child at the same index as the word in the shown list, so the laid-out
        // children must be in that order.
        TextView word = (TextView) suggestions.getChildAt(shown.indexOf("赤"));
        word.performClick();
        StartApp.idle();
        // Picking the suggestion commits only 赤 and leaves no trace of the reading あか.
        assertEquals("赤", editor.getText().toString());
    }

    /** Saves the template ありがとうございます for あか through the template screen's save (its edit dialog's), shown in
     * the settings activity as the user dictionary screen is, and waits until the screen lists it. */
    static void saveTemplate() throws Exception {
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        UserTemplateFragment screen = new UserTemplateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        screen.saveTemplate(new UserTemplate(0, "ありがとうございます", "あか", 0, 4000));
        // The template rows sit in the first child of a ScrollView, which is the second child of
        // the template screen's root.
        android.widget.LinearLayout rows = (android.widget.LinearLayout) ((android.widget.ScrollView) ((android.view.ViewGroup) screen.getView()).getChildAt(1)).getChildAt(0);
        SettingsRulesTest.settle(() -> rows.getChildCount() == 1);
    }

    @Test
    public void aSavedTemplateIsSuggestedForItsReading() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        suggestions = ime.imeWindowBinding.suggestionRecycler;
        saveTemplate();

        assertTrue(type(input, KEY_A, KEY_KA).contains("ありがとうございます"));
        // The single kana あ is only part of the reading あか, so the template must not appear.
        assertFalse("templates match the whole reading", type(input, KEY_A).contains("ありがとうございます"));
    }

    @Test
    public void theSettingsLimitTheUserWords() throws Exception {
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        StartApp.startOnEditor(ime, input);
        suggestions = ime.imeWindowBinding.suggestionRecycler;
        importWords(5, "あか\t赤", "あかい\t赤い", "あかり\t明かり", "あかね\t茜", "あお\t青");

        // defaults: readings of 2 or more are searched, at most 4 words (the import gives each the same cost)
        List<String> shown = type(input, KEY_A, KEY_KA);
        // Four of the five imported readings start with あか, so with the default limit of 4 all of
        // them appear; 青 (あお) does not match.
        assertEquals(shown.toString(), 4, shown.stream().filter(Arrays.asList("赤", "赤い", "明かり", "茜")::contains).count());
        assertFalse(shown.toString(), shown.contains("青"));
        shown = type(input, KEY_A);
        // With the default prefix match number of 2, one kana finds no user word, so only the kana
        // itself remains.
        assertEquals("one kana is below the prefix match number: " + shown, Arrays.asList("あ"), shown);

        // the conversion engine screen: prefix match from 1 kana, at most 2 words
        PreferenceFragmentCompat engine = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("conversionEnginePreferenceFragment");
        SettingsRulesTest.settle(() -> engine.findPreference("user_dictionary_prediction_candidate_limit_preference") != null);
        SeekBarPreference prefix = engine.findPreference("user_dictionary_prefix_match_number");
        assertEquals(2, prefix.getValue());
        prefix.setValue(1);
        SeekBarPreference limit = engine.findPreference("user_dictionary_prediction_candidate_limit_preference");
        assertEquals(4, limit.getValue());
        limit.setValue(2);
        shown = type(input, KEY_A);
        // A prefix of 1 makes all five readings match あ, and a limit of 2 keeps two of them; with
        // the kana あ last, that makes three suggestions.
        assertEquals(shown.toString(), 3, shown.size());
        assertEquals(shown.toString(), "あ", shown.get(2));

        // the dictionary screen's switch turns the user words off
        PreferenceFragmentCompat dictionary = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("dictionaryPreferenceFragment");
        SettingsRulesTest.settle(() -> dictionary.findPreference("user_dictionary_prediction_enable_preference") != null);
        SwitchPreferenceCompat enabled = dictionary.findPreference("user_dictionary_prediction_enable_preference");
        // User words are on by default; the click turns them off, so typing あか then shows only the
        // reading itself.
        assertTrue(enabled.isChecked());
        enabled.performClick();
        assertEquals(Arrays.asList("あか"), type(input, KEY_A, KEY_KA));
    }
}
