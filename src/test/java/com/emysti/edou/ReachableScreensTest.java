/*
 * Opens settings screens under Robolectric, follows their entries to the screens they lead to, and
 * checks the fragment shown or the data stored. openFromDictionaryScreen finds an entry on the
 * dictionary screen, clicks it and waits until the activity shows a different fragment. The macro
 * test fills the new-macro editor, then reads the repository off the main thread until it holds
 * the macro. The zero-query test adds an entry through the group screen's dialog and waits for the
 * stored value.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment;
import com.obvino.markdownhelperkeyboard.user_template.ui.UserTemplateFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.MacroRepository;
import unnamed.TextMacro;

/** The screens that the settings reach: the user dictionary and templates from the dictionary screen, a new macro from the macro list, a new zero-query entry. */
@RunWith(RobolectricTestRunner.class)
public class ReachableScreensTest {

    /** Clicks the dictionary screen's entry under key and returns the screen that it opens. */
    private static Fragment openFromDictionaryScreen(String key) throws Exception {
        PreferenceFragmentCompat dictionary = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("dictionaryPreferenceFragment");
        // settle polls until findPreference finds the key, so performClick below is not called on
        // null.
        SettingsRulesTest.settle(() -> dictionary.findPreference(key) != null);
        dictionary.findPreference(key).performClick();
        FragmentActivity activity = dictionary.requireActivity();
        // Waits until the shown fragment is no longer the dictionary screen, then returns that new
        // fragment.
        SettingsRulesTest.settle(() -> SettingsRulesTest.shown(activity) != dictionary);
        return SettingsRulesTest.shown(activity);
    }

    @Test
    public void theDictionaryScreenOpensTheUserDictionaryAndTheTemplates() throws Exception {
        assertTrue(openFromDictionaryScreen("user_dictionary_preference") instanceof UserDictionaryFragment);
        assertTrue(openFromDictionaryScreen("user_template_preference") instanceof UserTemplateFragment);
    }

    @Test
    public void theMacroListsAddOpensAnEmptyEditorThatStoresTheNewMacro() throws Exception {
        TextMacroFragment list = (TextMacroFragment) SettingsRulesTest.openScreen("textMacroFragment");
        // The repository comes from the list's view model, so the test can read the stored macros
        // directly.
        MacroRepository repository = list.getViewModel().repository;
        StartApp.find(list.requireView(), list.getString(R.string.add_string)).performClick();
        SettingsRulesTest.settle(() -> SettingsRulesTest.shown(list.requireActivity()) instanceof TextMacroEditorFragment);
        TextMacroEditorFragment editor = (TextMacroEditorFragment) SettingsRulesTest.shown(list.requireActivity());
        // After source mode is switched on, the name field is found among every EditText in the
        // view by its hint text.
        editor.requireView().findViewById(R.id.text_macro_source_mode_button).performClick();
        SettingsRulesTest.settle();
        EditText name = (EditText) MorseAndListSettingsTest.all(editor.requireView(), EditText.class, new java.util.ArrayList<>()).stream()
                .filter(v -> editor.getString(R.string.text_macro_name_hint).equals(String.valueOf(v.getHint()))).findFirst().get();
        assertEquals("", name.getText().toString());
        name.setText("sign");
        ((EditText) editor.editorBinding.textField).setText("regards");
        SettingsRulesTest.settle();
        StartApp.find(editor.requireView(), editor.getString(R.string.save_string)).performClick();
        // getAll runs through offMain, off the main thread. An exception there counts as nothing
        // stored yet, so settle keeps polling.
        SettingsRulesTest.settle(() -> { try { return !ClipboardHistoryScreenTest.offMain(repository::getAll).isEmpty(); } catch (Exception e) { return false; } });
        TextMacro stored = ClipboardHistoryScreenTest.offMain(repository::getAll).get(0);
        // The first stored macro must carry exactly the typed name and body.
        assertEquals("sign=regards", stored.name + "=" + stored.body);
    }

    @Test
    public void theZeroQueryGroupScreensAddStoresAnEntry() throws Exception {
        // openGroup is given あ, and stored(screen, "あ") reads that same key back below.
        CustomZeroQueryGroupFragment screen = DictionaryToolSettingsTest.openGroup("あ");
        StartApp.find(screen.requireView(), screen.getString(R.string.add_string)).performClick();
        StartApp.idle();
        // The add button shows an AlertDialog. Its first EditText, the first child of the first
        // child of the custom panel, receives い before the positive button saves it.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ((ViewGroup) edit.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(0)).setText("い");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The stored value is expected with a trailing semicolon, so the single entry い reads back
        // as い;.
        SettingsRulesTest.settle(() -> DictionaryToolSettingsTest.stored(screen, "あ").equals("い;"));
        assertEquals("い;", DictionaryToolSettingsTest.stored(screen, "あ"));
    }
}
