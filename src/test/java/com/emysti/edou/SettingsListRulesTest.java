/*
 * Checks the rules of three list screens, each opened through SettingsRulesTest.openScreen. Prompt
 * templates are added through the add dialog, with saveTemplate filling it and pressing Save. The
 * test checks what the dialog refuses, the defaults and order of new templates, and which
 * templates a keyboard service shows in a suggestion's long-press menu. Unit targets are added per
 * category and given their own precision, then read back from PreferenceStore. Clipboard history
 * order is read through shownClips. Because the screens write on background dispatchers, until
 * polls the main looper for each expected state before the assertions run.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem;
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment;
import com.obvino.markdownhelperkeyboard.gemma.ui.GemmaPromptTemplateFragment;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.UnitTargetSettingsFragment;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.DecimalPlaces;
import unnamed.ImeKeyHandler;
import unnamed.PreferenceStore;
import unnamed.ReadyState;
import unnamed.UnitAlias;
import unnamed.UnitCategory;

/** Rules of three list screens: the Gemma prompt templates (what the dialog refuses, a new template's defaults and
 * place, which templates reach the keyboard), the unit targets of a category, and the clipboard history's order. */
@RunWith(RobolectricTestRunner.class)
public class SettingsListRulesTest {

    /** Runs the main looper until done holds (the screens write on background dispatchers), at most ~30 s. */
    private static void until(java.util.function.BooleanSupplier done) throws Exception {
        // Up to 1500 rounds of 20 ms, about 30 s. A timeout does not fail, so the caller's
        // assertion that follows reports the state.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            StartApp.idle();
            Thread.sleep(20);
        }
        // A final idle runs any tasks posted by the step that made done true.
        StartApp.idle();
    }

    /** Fills the shown template dialog and taps Save; returns the dialog. */
    static AlertDialog saveTemplate(String title, String prompt) {
        // The precondition is that a template dialog is showing; the latest alert dialog is the
        // one filled.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.edit_text_prompt)).setText(prompt);
        // The positive button is Save. The idle that follows lets the toast or the dismissal
        // happen before the caller checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        return dialog;
    }

    static AlertDialog addTemplate(GemmaPromptTemplateFragment screen) {
        screen.requireView().findViewById(R.id.fab_add_template).performClick();
        StartApp.idle();
        // The dialog opened by the add button is returned so the caller can read its defaults.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theTemplateDialogRefusesEmptyFieldsAndANewTemplateFollowsTheFilterAndComesLast() throws Exception {
        GemmaPromptTemplateFragment screen = (GemmaPromptTemplateFragment) SettingsRulesTest.openScreen("gemmaPromptTemplateFragment");
        AlertDialog add = addTemplate(screen);
        assertTrue("a new template starts switched on", ((SwitchCompat) add.findViewById(R.id.switch_enable)).isChecked());
        // Spinner position 0 is the text modality.
        assertEquals("and as a text template without a filter", 0, ((Spinner) add.findViewById(R.id.spinner_modality)).getSelectedItemPosition());

        // Toasts are cleared so the latest-toast checks see only the toasts from this dialog.
        ShadowToast.reset();
        // A title of only spaces counts as empty: the title-required toast appears and the dialog
        // stays open.
        saveTemplate("   ", "Make it polite");
        assertEquals(screen.getString(R.string.gemma_prompt_template_title_required), ShadowToast.getTextOfLatestToast());
        assertTrue("the dialog stays open for the fix", add.isShowing());
        // With a title set, a blank prompt gives the prompt-required toast instead.
        saveTemplate("Polite", " ");
        assertEquals(screen.getString(R.string.gemma_prompt_template_prompt_required), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        SettingsRulesTest.settle();
        // After settling, no rows means neither refused save reached storage.
        assertEquals("nothing refused is stored", "", DictionaryToolSettingsTest.rows(screen));
        saveTemplate("Polite", "Make it polite");
        assertFalse(add.isShowing());
        until(() -> DictionaryToolSettingsTest.rows(screen).equals("Polite;"));

        // with the image filter on, the text template is hidden and a new template is an image one
        screen.requireView().findViewById(R.id.gemma_action_filter_image).performClick();
        until(() -> DictionaryToolSettingsTest.rows(screen).isEmpty());
        add = addTemplate(screen);
        assertEquals(1, ((Spinner) add.findViewById(R.id.spinner_modality)).getSelectedItemPosition());
        saveTemplate("Describe", "Describe the picture");
        until(() -> DictionaryToolSettingsTest.rows(screen).equals("Describe;"));
        assertEquals("Describe;", DictionaryToolSettingsTest.rows(screen));
        // screen.templates holds every template, not only the filtered rows: Polite at 0 and
        // Describe at 1.
        assertEquals("IMAGE", screen.templates.get(1).inputModality);

        // all templates again: the new one comes after the older one
        screen.requireView().findViewById(R.id.gemma_action_filter_all).performClick();
        // Templates list in the order they were added: Polite first, Describe after.
        until(() -> DictionaryToolSettingsTest.rows(screen).equals("Polite;Describe;"));
        assertEquals("Polite;Describe;", DictionaryToolSettingsTest.rows(screen));
    }

    /** The labels of the action menu that a long press on the first suggestion opens, once it shows. */
    private static List<String> candidateMenu(IMEService ime, View input, EditText editor) throws Exception {
        // Typing key 1 gives the editor a reading, so the suggestion row has a first child to
        // long-press.
        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        editor.setHeight(240);
        StartApp.idle();
        ime.imeWindowBinding.suggestionRecycler.getChildAt(0).performLongClick();
        // The popup window appears asynchronously, so the test polls until the application shadow
        // reports one.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the long press opens the action menu", menu);
        ListView items = (ListView) menu.getContentView();
        List<String> labels = new ArrayList<>();
        // Each adapter item is turned into text with String.valueOf, and the menu is checked by
        // those labels.
        for (int i = 0; i < items.getAdapter().getCount(); i++) labels.add(String.valueOf(items.getAdapter().getItem(i)));
        return labels;
    }

    @Test
    public void onlySwitchedOnTextTemplatesReachTheSuggestionMenu() throws Exception {
        GemmaPromptTemplateFragment screen = (GemmaPromptTemplateFragment) SettingsRulesTest.openScreen("gemmaPromptTemplateFragment");
        addTemplate(screen);
        saveTemplate("Polite", "Make it polite");
        until(() -> DictionaryToolSettingsTest.rows(screen).equals("Polite;"));
        addTemplate(screen);
        saveTemplate("Shorter", "Make it shorter");
        until(() -> DictionaryToolSettingsTest.rows(screen).equals("Polite;Shorter;"));
        addTemplate(screen);
        ((Spinner) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spinner_modality)).setSelection(1);
        saveTemplate("Describe", "Describe the picture");
        until(() -> DictionaryToolSettingsTest.rows(screen).equals("Polite;Shorter;Describe;"));
        // the row's switch turns Shorter off
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        ((ViewGroup) list.getChildAt(1)).getChildAt(2).performClick();
        // The test waits for the flag in screen.templates before the keyboard reads the templates.
        until(() -> !screen.templates.get(1).isEnabled);
        assertFalse(screen.templates.get(1).isEnabled);

        // A new service instance reads the stored templates when its menu is built.
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        View input = ime.onCreateInputView();
        EditText editor = StartApp.startOnEditor(ime, input);
        // Gemma is a stand-in: its model is taken as loaded
        ime.getGemmaManager().stateFlow.setValue(new ReadyState("model", "1"));
        List<String> labels = candidateMenu(ime, input, editor);
        // Of the three templates only Polite is both enabled and text, so it is the one expected
        // in the menu.
        assertTrue(labels.toString(), labels.contains("Polite"));
        assertFalse("a switched-off template is not offered: " + labels, labels.contains("Shorter"));
        assertFalse("an image template is not offered on text: " + labels, labels.contains("Describe"));
    }

    /** The unit target screen shown after a tap on category's row of the utility candidate screen. */
    private static UnitTargetSettingsFragment openTargets(String category) throws Exception {
        // Preference keys follow the pattern "utility_unit_targets_" plus the category, e.g.
        // "utility_unit_targets_MASS"; polling covers rows that appear later.
        PreferenceFragmentCompat utility = (PreferenceFragmentCompat) SettingsRulesTest.openScreen("utilityCandidatePreferenceFragment");
        until(() -> utility.findPreference("utility_unit_targets_" + category) != null);
        utility.findPreference("utility_unit_targets_" + category).performClick();
        StartApp.idle();
        return (UnitTargetSettingsFragment) SettingsRulesTest.shown(utility.requireActivity());
    }

    private static List targets(UnitCategory category) {
        // Targets are stored in a map keyed by UnitCategory. A missing key reads as an empty list,
        // so untouched categories check as empty.
        List stored = (List) PreferenceStore.INSTANCE.getSettings().unitTargets.get(category);
        return stored == null ? new ArrayList() : stored;
    }

    @Test
    public void unitTargetsAreKeptPerCategoryWithTheirOwnPrecision() throws Exception {
        UnitTargetSettingsFragment mass = openTargets("MASS");
        assertEquals(UnitCategory.MASS, mass.category);
        View addButton = StartApp.find(mass.requireView(), mass.getString(R.string.utility_add_target));
        addButton.performClick();
        StartApp.idle();
        ListView offered = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The number of units offered is kept so the repeat dialog can be compared with it.
        int count = offered.getAdapter().getCount();
        assertTrue(count > 1);
        // The first offered unit is picked, which adds one MASS target.
        MorseAndListSettingsTest.pick(0);
        StartApp.idle();
        assertEquals(1, targets(UnitCategory.MASS).size());
        UnitAlias added = (UnitAlias) targets(UnitCategory.MASS).get(0);
        // The added unit's dimension is looked up through the screen's view model, so the check
        // covers whichever unit came first.
        assertEquals("only mass units are offered", UnitCategory.MASS, mass.viewModel.getByName(added.unitName).dimension);
        assertTrue("other categories keep their targets", targets(UnitCategory.LENGTH).isEmpty());
        addButton.performClick();
        StartApp.idle();
        // Picking one unit leaves one fewer offered: count minus 1.
        assertEquals("an added unit is not offered again", count - 1,
                ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).dismiss();

        // a tap on the target sets its own precision
        RecyclerView list = SettingsRulesTest.listIn(mass.requireView());
        // The list is laid out so its first row exists to tap.
        DictionaryToolSettingsTest.layout(list);
        list.getChildAt(0).performClick();
        StartApp.idle();
        androidx.appcompat.app.AlertDialog precision = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) precision.findViewById(R.id.utility_precision_mode_group)).check(R.id.utility_precision_mode_decimal_places);
        precision.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertTrue(((UnitAlias) targets(UnitCategory.MASS).get(0)).format instanceof DecimalPlaces);
        // Changing the precision replaces the format but keeps the same unit.
        assertEquals(added.unitName, ((UnitAlias) targets(UnitCategory.MASS).get(0)).unitName);

        // the screen opened for the category again shows its target; an unknown category opens LENGTH's
        assertEquals(1, SettingsRulesTest.listIn(openTargets("MASS").requireView()).getAdapter().getItemCount());
        FragmentActivity activity = (FragmentActivity) StartApp.open(RuntimeEnvironment.getApplication(), "MainActivity");
        // Navigating straight to the screen with an unknown category name tests its fallback:
        // LENGTH, with no targets.
        Bundle args = new Bundle();
        args.putString("category", "NO_SUCH_CATEGORY");
        ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main))
                .getNavController().navigate(R.id.unitTargetSettingsFragment, args);
        StartApp.idle();
        UnitTargetSettingsFragment unknown = (UnitTargetSettingsFragment) SettingsRulesTest.shown(activity);
        assertEquals(UnitCategory.LENGTH, unknown.category);
        assertEquals(0, SettingsRulesTest.listIn(unknown.requireView()).getAdapter().getItemCount());
    }

    private static String shownClips(ClipboardHistoryFragment screen) {
        // Each clip's preview is followed by ';', so two clips read as "newer clip;older clip;".
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < screen.adapter.getItemCount(); i++) {
            shown.append(((ClipboardHistoryItem) screen.adapter.getCurrentList().get(i)).getPreview()).append(';');
        }
        return shown.toString();
    }

    @Test
    public void theClipboardHistoryShowsTheNewestClipFirstAndAnEditedClipMovesUp() throws Exception {
        ClipboardHistoryFragment screen = (ClipboardHistoryFragment) SettingsRulesTest.openScreen("clipboardHistoryFragment");
        ImeKeyHandler history = screen.getViewModel().repository;
        ClipboardHistoryScreenTest.store(history, "older clip");
        // The two stores are kept apart in time, so newest-first ordering has a difference to sort
        // by.
        Thread.sleep(20);
        ClipboardHistoryScreenTest.store(history, "newer clip");
        until(() -> screen.adapter.getItemCount() == 2);
        assertEquals("newer clip;older clip;", shownClips(screen));

        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        DictionaryToolSettingsTest.layout(list);
        // Since the list is newest first, child 1 is the older clip.
        list.getChildAt(1).performClick();
        StartApp.idle();
        androidx.appcompat.app.AlertDialog edit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's first EditText in its view tree holds the clip text.
        EditText text = MorseAndListSettingsTest.all(edit.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0);
        assertEquals("older clip", text.getText().toString());
        text.setText("edited clip");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the edit, the edited clip moves to the top, above "newer clip".
        until(() -> shownClips(screen).equals("edited clip;newer clip;"));
        assertEquals("the edited clip counts as the latest", "edited clip;newer clip;", shownClips(screen));
        ClipboardHistoryItem edited = (ClipboardHistoryItem) screen.adapter.getCurrentList().get(0);
        // The clip's content is kept in a file at getContentPath, read back as UTF-8 to confirm
        // the edit was written.
        assertEquals("edited clip", new String(Files.readAllBytes(Paths.get(edited.getContentPath())), StandardCharsets.UTF_8));
    }
}
