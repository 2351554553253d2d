/*
 * Exercises the Gemma settings screen through SettingsRulesTest.openScreen and its settle helpers.
 * Model checks read three things: the raw stored path under "gemma_model_path", the
 * "gemma_model_file" list entry's value, entries and summary, and the model store's state flow.
 * Imports go through the "gemma_model_import" preference, and ImportRulesTest answers the document
 * picker with a file. Handwriting and floating-rule checks change values through dialogs, then
 * read them back from a newly built IMEService or a GemmaFloatingSettings on the same context.
 * importModel is static and not private, so other classes can use it to get a loaded model.
 */
package com.emysti.edou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.GemmaFloatingRule;
import unnamed.GemmaFloatingSettings;
import unnamed.GemmaHandwritingSettings;
import unnamed.ImeActionTask;
import unnamed.LoadingState;
import unnamed.PreferenceStore;
import unnamed.ReadyState;

/** Rules of the Gemma settings screen: the model entry for the stored model and a picked file, the model import
 * (a file that is no model refused), the handwriting settings that the keyboard reads, and the floating rules
 * list, whose picks open the prompt editor. */
@RunWith(RobolectricTestRunner.class)
public class GemmaSettingsRulesTest {

    /**
     * Null means nothing was ever stored, which the refusal checks rely on.
     */
    private static String storedPath() {
        return PreferenceStore.getPreferences().getString("gemma_model_path", null);
    }

    private static String summary(GemmaPreferenceFragment screen) {
        // String.valueOf turns a null summary into the text "null" instead of throwing, so
        // comparisons fail with a message rather than an exception.
        return String.valueOf(((Preference) screen.findPreference("gemma_model_file")).getSummary());
    }

    private static File modelDir(GemmaPreferenceFragment screen) {
        // Imports are expected to land in this "gemma" folder under the app's external files dir;
        // see the copy checked at 248.
        return new File(screen.requireContext().getExternalFilesDir(null), "gemma");
    }

    /** Taps "Import model" and hands the picker's answer back: file; then waits for the import's toast. */
    private static String importFile(GemmaPreferenceFragment screen, File file) throws Exception {
        ((Preference) screen.findPreference("gemma_model_import")).performClick();
        // The click's work must run before the picker can be answered.
        StartApp.idle();
        // Answers the ACTION_OPEN_DOCUMENT request with the file and returns the toast text, which
        // callers compare with the expected message.
        String toast = ImportRulesTest.pick(screen.requireActivity(), Intent.ACTION_OPEN_DOCUMENT, file);
        // Lets the copy and any load finish before the toast is returned.
        SettingsRulesTest.settle();
        return toast;
    }

    /** Imports a model file through the Gemma screen's "Import model" and waits for its load (the stand-in's ready state). */
    static void importModel() throws Exception {
        GemmaPreferenceFragment screen = (GemmaPreferenceFragment) SettingsRulesTest.openScreen("gemmaPreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("gemma_model_import") != null);
        // The space in the name exercises the renaming seen at 248; three bytes are enough for the
        // import to accept it here.
        File model = new File(screen.requireContext().getCacheDir(), "my gemma.litertlm");
        Files.write(model.toPath(), new byte[]{1, 2, 3});
        importFile(screen, model);
        // Returns only after the fragment's model store reports ReadyState, so callers can rely on
        // a loaded model.
        SettingsRulesTest.settle(() -> screen.gemmaModelStore.stateFlow.getValue() instanceof ReadyState);
    }

    @Test
    public void theModelEntryOffersTheModelFilesAndTakesAPickedFileOnlyWhenItIsAModel() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "gemma");
        dir.mkdirs();
        File first = new File(dir, "first.litertlm");
        // An upper-case extension and a .txt file beside it check that the listing matches the
        // extension regardless of case and drops other files.
        File second = new File(dir, "second.LITERTLM");
        File notes = new File(dir, "notes.txt");
        for (File f : new File[]{first, second, notes}) Files.write(f.toPath(), new byte[]{1, 2, 3});
        GemmaPreferenceFragment screen = (GemmaPreferenceFragment) SettingsRulesTest.openScreen("gemmaPreferenceFragment");
        // Entries can appear after the screen opens, so this waits for at least one before reading
        // them.
        SettingsRulesTest.settle(() -> screen.findPreference("gemma_model_file") != null
                && ((ListPreference) screen.findPreference("gemma_model_file")).getEntries().length > 0);
        ListPreference model = screen.findPreference("gemma_model_file");
        // the model files of the folder are offered (no other file); none is picked yet
        assertEquals("[first.litertlm, second.LITERTLM]", Arrays.toString(model.getEntries()));
        assertNull(model.getValue());
        assertEquals(screen.getString(R.string.gemma_translation_model_summary_missing), summary(screen));
        assertTrue(model.isEnabled());

        // a file that isn't a model is refused: nothing stored or picked
        assertFalse(model.callChangeListener(notes.getAbsolutePath()));
        SettingsRulesTest.settle();
        assertNull(storedPath());
        assertNull(model.getValue());

        // a model is stored and picked, and loaded at once: the entry shows it ready
        model.callChangeListener(second.getAbsolutePath());
        // The summary argument is the file name without its extension followed by " · Text".
        String ready = screen.getString(R.string.gemma_translation_model_summary_ready, "second · Text");
        // Picking starts a load, so this waits for both the value and the ready summary before
        // checking them.
        SettingsRulesTest.settle(() -> second.getAbsolutePath().equals(model.getValue()) && summary(screen).equals(ready));
        assertEquals(second.getAbsolutePath(), storedPath());
        assertEquals(second.getAbsolutePath(), model.getValue());
        assertEquals(ready, summary(screen));
        // the keyboard's model store takes the stored file
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        // A keyboard created after the pick reads the stored path, so its current model is the
        // same file.
        assertEquals(second, ime.getGemmaManager().currentModel().file);

        // opened again, the screen shows the stored model picked
        GemmaPreferenceFragment again = (GemmaPreferenceFragment) SettingsRulesTest.openScreen("gemmaPreferenceFragment");
        SettingsRulesTest.settle(() -> again.findPreference("gemma_model_file") != null
                && ((ListPreference) again.findPreference("gemma_model_file")).getValue() != null);
        ListPreference shown = again.findPreference("gemma_model_file");
        assertEquals(second.getAbsolutePath(), shown.getValue());

        // while a model loads no other can be picked
        again.gemmaModelStore.stateFlow.setValue(new LoadingState("cpu"));
        SettingsRulesTest.settle(() -> !shown.isEnabled());
        assertFalse(shown.isEnabled());
        assertEquals(again.getString(R.string.gemma_translation_model_summary_loading), summary(again));
    }

    @Test
    public void anImportedModelIsCopiedStoredAndPickedAndAFileThatIsNoModelIsRefused() throws Exception {
        GemmaPreferenceFragment screen = (GemmaPreferenceFragment) SettingsRulesTest.openScreen("gemmaPreferenceFragment");
        // Waits for the summary because it is set after the preference itself exists.
        SettingsRulesTest.settle(() -> screen.findPreference("gemma_model_file") != null && ((Preference) screen.findPreference("gemma_model_file")).getSummary() != null);
        assertEquals(screen.getString(R.string.gemma_translation_model_summary_missing), summary(screen));
        File cache = screen.requireContext().getCacheDir();

        // another extension: refused before anything is copied
        File text = new File(cache, "model.txt");
        Files.write(text.toPath(), new byte[]{1});
        // A non-.litertlm name is refused by its extension alone, before any copy is made, and
        // leaves no stored path.
        assertEquals(screen.getString(R.string.gemma_translation_model_import_invalid_extension), importFile(screen, text));
        assertNull(storedPath());

        // an empty .litertlm file isn't a model: refused with its reason, nothing kept or stored
        File empty = new File(cache, "empty.litertlm");
        Files.write(empty.toPath(), new byte[0]);
        String refused = importFile(screen, empty);
        // The toast begins with "Not a model file" followed by the reason, so only the prefix is
        // compared.
        assertTrue(refused, refused.startsWith("Not a model file"));
        assertNull(storedPath());
        String[] left = modelDir(screen).list();
        // The folder may not exist yet, so a null listing counts as empty; either way no partial
        // copy may remain.
        assertEquals("[]", Arrays.toString(left == null ? new String[0] : left));

        // a model is copied into the app's model folder, stored, listed and picked
        File model = new File(cache, "gem 2b.litertlm");
        byte[] bytes = {7, 7, 7, 7, 7};
        Files.write(model.toPath(), bytes);
        importFile(screen, model);
        // "gem 2b.litertlm" is stored as "gem_2b.litertlm": the space in the picked name becomes
        // an underscore.
        File copy = new File(modelDir(screen), "gem_2b.litertlm");
        assertEquals(copy.getAbsolutePath(), storedPath());
        // The copy must match the source byte for byte.
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        ListPreference entry = screen.findPreference("gemma_model_file");
        SettingsRulesTest.settle(() -> copy.getAbsolutePath().equals(entry.getValue()));
        // Only the copy is listed, which also shows the two refused files left nothing in the
        // folder.
        assertEquals("[gem_2b.litertlm]", Arrays.toString(entry.getEntries()));
        assertEquals(copy.getAbsolutePath(), entry.getValue());
        // the model is loaded after the import and is ready
        assertEquals(screen.getString(R.string.gemma_translation_model_summary_ready, "gem_2b · Text"), summary(screen));
    }

    @Test
    public void leavingTheScreenWhileAModelIsImportedEndsTheImportWithoutACrash() throws Exception {
        GemmaPreferenceFragment screen = (GemmaPreferenceFragment) SettingsRulesTest.openScreen("gemmaPreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("gemma_model_import") != null);
        File model = new File(screen.requireContext().getCacheDir(), "left.litertlm");
        Files.write(model.toPath(), new byte[]{1, 2, 3});
        ((Preference) screen.findPreference("gemma_model_import")).performClick();
        StartApp.idle();
        // The click has opened the picker; pickAndLeave answers it and leaves the screen, and it
        // must return an empty list.
        assertEquals("no crash", Collections.emptyList(), ImportRulesTest.pickAndLeave(screen.requireActivity(), model));
    }

    @Test
    public void handwritingSettingsChangedOnTheScreenAreShownAndReadByTheKeyboard() throws Exception {
        GemmaPreferenceFragment screen = (GemmaPreferenceFragment) SettingsRulesTest.openScreen("gemmaPreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("gemma_handwriting_pen_color") != null);
        SeekBarPreference delay = screen.findPreference("gemma_handwriting_auto_recognition_delay");
        SeekBarPreference penSize = screen.findPreference("gemma_handwriting_pen_size");
        Preference penColor = screen.findPreference("gemma_handwriting_pen_color");
        // Defaults before any change: 1200 ms delay, pen size 6 and opaque black.
        assertEquals(screen.getString(R.string.gemma_handwriting_auto_recognition_delay_value, 1200), String.valueOf(delay.getSummary()));
        assertEquals(screen.getString(R.string.gemma_handwriting_pen_size_value, 6), String.valueOf(penSize.getSummary()));
        assertEquals("#FF000000", String.valueOf(penColor.getSummary()));

        // True means the listener accepted the value; the summaries must follow at once.
        assertTrue(delay.callChangeListener(2500));
        assertTrue(penSize.callChangeListener(14));
        assertEquals(screen.getString(R.string.gemma_handwriting_auto_recognition_delay_value, 2500), String.valueOf(delay.getSummary()));
        assertEquals(screen.getString(R.string.gemma_handwriting_pen_size_value, 14), String.valueOf(penSize.getSummary()));

        // the pen colour: the sixth colour of the palette, taken on OK
        penColor.performClick();
        StartApp.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = SettingsRulesTest.listIn(dialog.getWindow().getDecorView());
        // Exact 1000×2000 measure and layout make the grid create its item views; without them
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        // Adapter position 5 is the sixth palette colour, which the summary later shows as
        // #FF1E88E5.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        // The colour is only taken when OK is pressed, not on the grid click.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        StartApp.idle();
        assertEquals("#FF1E88E5", String.valueOf(penColor.getSummary()));

        // the keyboard's handwriting session reads what the screen stored
        IMEService ime = Robolectric.buildService(IMEService.class).create().get();
        // Invoking the task on the new IMEService yields the handwriting settings the keyboard
        // reads.
        GemmaHandwritingSettings settings = (GemmaHandwritingSettings) new ImeActionTask(ime, (byte) 13).invoke();
        // The delay comes back as a long in milliseconds and the colour as the ARGB int matching
        // the summary's hex.
        assertEquals(2500L, settings.autoRecognitionDelayMs);
        assertEquals(14, settings.penSizeDp);
        assertEquals(0xFF1E88E5, settings.penColorArgb);
    }

    /** Opens the floating rules list, picks its item which and gives the name and instruction fields of the editor that opens. */
    private static List<EditText> pickFloatingRule(Preference rules, int which) {
        rules.performClick();
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        StartApp.idle();
        // Fields come back in view order: index 0 is the name and index 1 the instruction, as the
        // callers use them.
        return AppearanceSettingsTest.viewsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, new ArrayList<>());
    }

    @Test
    public void theFloatingRulesListAddsARuleAndEditsThePickedOne() throws Exception {
        GemmaPreferenceFragment screen = (GemmaPreferenceFragment) SettingsRulesTest.openScreen("gemmaPreferenceFragment");
        SettingsRulesTest.settle(() -> screen.findPreference("gemma_floating_rules") != null);
        Preference rules = screen.findPreference("gemma_floating_rules");
        // Reads the stored rules independently of the screen, on the same context.
        GemmaFloatingSettings stored = new GemmaFloatingSettings(screen.requireContext());

        // with no rules the list holds only "add", which opens the editor empty
        List<EditText> fields = pickFloatingRule(rules, 0);
        assertEquals("", fields.get(0).getText().toString());
        // The padded name must be stored trimmed as "Polite".
        fields.get(0).setText(" Polite ");
        fields.get(1).setText("Rewrite politely");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        // getRules is read as untyped, hence the cast.
        GemmaFloatingRule added = (GemmaFloatingRule) stored.getRules().get(0);
        assertEquals("Polite", added.getName());
        assertEquals("Rewrite politely", added.getInstruction());
        // The list preference's summary shows the stored rule's name.
        assertEquals("Polite", String.valueOf(rules.getSummary()));

        // the picked rule opens with its texts, and Save replaces it
        fields = pickFloatingRule(rules, 0);
        assertEquals("Polite", fields.get(0).getText().toString());
        assertEquals("Rewrite politely", fields.get(1).getText().toString());
        fields.get(1).setText("Rewrite formally");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
        assertEquals(1, stored.getRules().size());
        GemmaFloatingRule edited = (GemmaFloatingRule) stored.getRules().get(0);
        // Save keeps the rule's id and the count stays 1, so editing replaces the rule instead of
        // adding one.
        assertEquals(added.getId(), edited.getId());
        assertEquals("Rewrite formally", edited.getInstruction());
    }
}
