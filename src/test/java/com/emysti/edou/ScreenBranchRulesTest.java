/*
 * Exercises branches of small settings screens: editing and long-press removal of delete-key flick
 * targets, editing a learnt word, renaming a romaji map, and a zero-query group's search filter.
 * It also covers the Morse map editor's preview keyboard and its state across an activity
 * recreate. Each test acts through the UI, then checks the laid-out rows with rows or row and the
 * stored data through SQL or a repository. Helpers from sibling tests seed data, open screens and
 * wait for background work. The static helpers here are shared with other tests.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;
import com.obvino.markdownhelperkeyboard.delete_key_flick.ui.DeleteKeyFlickTargetsFragment;
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity;
import com.obvino.markdownhelperkeyboard.morse.MorseMapEditorFragment;
import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryDictionaryFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ContextHelper;
import unnamed.CustomZeroQueryGroupState;
import unnamed.ModifierKind;
import unnamed.PendingEntry;
import unnamed.RomajiMapImportKt;

/** Branches of small settings screens that a user reaches and no other test took: editing a row of the delete-key
 * flick targets and of the learnt words, renaming a romaji map, a zero-query group's search, and the Morse map
 * editor's preview keyboard and rotation. */
@RunWith(RobolectricTestRunner.class)
public class ScreenBranchRulesTest {

    /** The texts of the rows that list shows. */
    static List<String> rows(View screen) {
        // Only children laid out within the fixed 2000 pixel height are read, and each is assumed
        // to be a TextView.
        RecyclerView list = RomajiMapSettingsTest.laidOut(screen);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString());
        return rows;
    }

    /**
     * The first row whose text equals text exactly. The error lists every row seen, to show what
     * was there.
     */
    static View row(View screen, String text) {
        RecyclerView list = RomajiMapSettingsTest.laidOut(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) return list.getChildAt(i);
        }
        // The failure message shows the rows actually present.
        throw new AssertionError("no row " + text + " in " + rows(screen));
    }

    /**
     * Wraps the checked exception so the query can run inside a settle lambda.
     */
    static String stored(androidx.room.RoomDatabase database, String sql) {
        try {
            return ImeStartTest.rows(database, sql);
        } catch (Exception e) {
            // Rethrown as an AssertionError, failing the test.
            throw new AssertionError(e);
        }
    }

    static AlertDialog dialog() throws Exception {
        // Idles first so a dialog posted by the preceding click is showing.
        StartApp.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static EditText field(AlertDialog dialog) {
        // The first EditText in the dialog's view tree.
        return ZeroQueryDictionaryRulesTest.first(dialog.getWindow().getDecorView(), EditText.class);
    }

    @Test
    public void aTappedDeleteFlickTargetIsEditedInPlaceAndALongPressRemovesIt() throws Exception {
        // Added in this order, so sortOrder puts 。 first, then 、, then ！.
        DeleteFlickTest.addTarget("。");
        DeleteFlickTest.addTarget("、");
        DeleteFlickTest.addTarget("！");
        DeleteKeyFlickTargetsFragment screen = (DeleteKeyFlickTargetsFragment) SettingsRulesTest.openScreen("deleteKeyFlickTargetsFragment");
        SettingsRulesTest.settle(() -> rows(screen.requireView()).size() == 3);
        // Rows come back joined by ';' in sortOrder, e.g. 。;、;！;.
        String sql = "SELECT symbol FROM delete_key_flick_delete_targets ORDER BY sortOrder";
        androidx.room.RoomDatabase database = screen.getViewModel().readingRepository.readingDao.database;

        // a tap opens the edit dialog on the target's value
        row(screen.requireView(), "、").performClick();
        // Tapping 、 opens the edit dialog for that target.
        AlertDialog edit = dialog();
        assertTrue(edit.isShowing());
        assertEquals("、", field(edit).getText().toString());
        // The title comes from the edit-title string.
        assertEquals(screen.getString(R.string.delete_key_flick_target_edit_title),
                ((TextView) edit.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // a value that another target holds, or a blank one, keeps the dialog open and changes nothing
        for (String refused : new String[]{"。", "  "}) {
            // 。 belongs to another target, and "  " is blank; both must be refused.
            field(edit).setText(refused);
            edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StartApp.idle();
            // A refusal keeps the dialog open rather than closing it.
            assertTrue(refused, edit.isShowing());
            // Storage is unchanged after each refused value.
            assertEquals(refused, "。;、;！;", ImeStartTest.rows(database, sql));
        }
        // its own value kept is no clash; a new one replaces the target in its place
        field(edit).setText("、");
        // Saving 、 unchanged matches only its own row, so it is accepted and the dialog closes.
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(edit.isShowing());
        row(screen.requireView(), "、").performClick();
        edit = dialog();
        field(edit).setText("？");
        // Replacing 、 with ？ keeps its place between 。 and ！.
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle(() -> rows(screen.requireView()).equals(Arrays.asList("。", "？", "！")));
        assertEquals(Arrays.asList("。", "？", "！"), rows(screen.requireView()));
        assertEquals("。;？;！;", ImeStartTest.rows(database, sql));

        // a long press removes that target alone
        row(screen.requireView(), "。").performLongClick();
        // A long press on 。 removes only that target.
        SettingsRulesTest.settle(() -> rows(screen.requireView()).size() == 2);
        assertEquals(Arrays.asList("？", "！"), rows(screen.requireView()));
        // The query runs through stored so it can sit inside the lambda.
        SettingsRulesTest.settle(() -> "？;！;".equals(stored(database, sql)));
        assertEquals("？;！;", ImeStartTest.rows(database, sql));
    }

    /**
     * Kotlin Pair prints as (reading, word), so each learnt pair appears as e.g. (かき, 柿).
     */
    static String learnt(DictionaryLearnFragment screen) throws Exception {
        return ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) -> screen.learnRepository.loadPairs(continuation)).toString();
    }

    @Test
    public void aTappedLearntWordIsEditedUnderItsReading() throws Exception {
        DictionaryLearnFragment screen = (DictionaryLearnFragment) SettingsRulesTest.openScreen("dictionaryLearnFragment");
        // Stores two learnt words, each with the reading first and the word second.
        ContextHelper.runBlocking(Dispatchers.getIO(), (scope, continuation) -> screen.learnRepository.insertAll(Arrays.asList(
                new LearnEntity("あ", "亜", 0, null, null, 1, 0L, false, null),
                new LearnEntity("かき", "柿", 0, null, null, 1, 0L, false, null)), continuation));
        // The screen is opened again after the insert, and this second instance is the one
        // checked.
        DictionaryLearnFragment shown = (DictionaryLearnFragment) SettingsRulesTest.openScreen("dictionaryLearnFragment");
        SettingsRulesTest.settle(() -> rows(shown.requireView()).size() == 2);
        // Snapshot taken before any edit, for the unchanged check below.
        String before = learnt(shown);

        // a tap asks for the word, filled with it; Cancel, an empty word or the same word change nothing
        row(shown.requireView(), "かき → 柿").performClick();
        AlertDialog edit = dialog();
        assertEquals("柿", field(edit).getText().toString());
        // Cancel closes without saving.
        edit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // An empty word and the unchanged 柿 are both saved through the positive button and must
        // change nothing.
        for (String unchanged : new String[]{"", "柿"}) {
            row(shown.requireView(), "かき → 柿").performClick();
            edit = dialog();
            field(edit).setText(unchanged);
            edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StartApp.idle();
        }
        SettingsRulesTest.settle();
        // Storage matches the snapshot exactly.
        assertEquals(before, learnt(shown));

        // a new word replaces the learnt one under the same reading; the other row stays
        row(shown.requireView(), "かき → 柿").performClick();
        edit = dialog();
        field(edit).setText("牡蠣");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the row to show the new word under the same reading.
        SettingsRulesTest.settle(() -> rows(shown.requireView()).contains("かき → 牡蠣"));
        assertTrue(rows(shown.requireView()).containsAll(Arrays.asList("あ → 亜", "かき → 牡蠣")));
        assertEquals(2, rows(shown.requireView()).size());
        String after = learnt(shown);
        // 牡蠣 does not contain 柿, so a "柿," or "柿)" left in the text would mean the old word
        // survived as a reading or a word.
        assertTrue(after, after.contains("(かき, 牡蠣)") && after.contains("(あ, 亜)") && !after.contains("柿,") && !after.contains("柿)"));
    }

    @Test
    public void aUserRomajiMapIsRenamedFromItsMenuAndABlankNameIsIgnored() throws Exception {
        RomajiMapFragment screen = (RomajiMapFragment) SettingsRulesTest.openScreen("romajiMapFragment");
        LinkedHashMap<String, Pair<String, Integer>> entries = new LinkedHashMap<>();
        entries.put("ka", new Pair<>("蚊", 2));
        // Waits for the built-in map so Mine is inserted after it.
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), screen.getString(R.string.default_map)) != null);
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) -> RomajiMapImportKt.insertMaps(screen.repository,
                Collections.singletonList(new RomajiMapEntity(0, "Mine", entries, false, true, true, true)), (kotlin.coroutines.Continuation) continuation));
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), "Mine") != null);
        // The id stays fixed across the rename, so lookups after renaming go by id.
        long id = RomajiMapSettingsTest.storedNamed(screen.repository, "Mine").getId();

        // The blank name runs first. Because it is ignored, the second round still finds the map
        // as Mine.
        for (String name : new String[]{"   ", "Ours"}) {
            StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), "Mine").performLongClick();
            ListView actions = dialog().getListView();
            // Menu position 1 is the rename action.
            assertEquals(screen.getString(R.string.edit_map_name), actions.getAdapter().getItem(1).toString());
            actions.performItemClick(null, 1, 1);
            AlertDialog rename = dialog();
            // The field starts from the current name, which after the blank round is still Mine.
            assertEquals("the field starts from the name", "Mine", field(rename).getText().toString());
            field(rename).setText(name);
            rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A blank name made only of spaces is checked in storage before the second round.
            if (name.isBlank()) {
                SettingsRulesTest.settle();
                assertEquals("a blank name is ignored", "Mine", RomajiMapSettingsTest.stored(screen.repository, id).getName());
            }
        }
        // Waits for the renamed row.
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), "Ours") != null);
        assertEquals("Ours", RomajiMapSettingsTest.stored(screen.repository, id).getName());
        // Renaming leaves the entries as they were.
        assertEquals("its entries stay", entries, RomajiMapSettingsTest.stored(screen.repository, id).getMapData());
        // No row keeps the old name.
        assertEquals(null, StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), "Mine"));
    }

    /**
     * A group screen's candidate rows, laid out as rows does.
     */
    static List<String> candidates(CustomZeroQueryGroupFragment group) {
        return rows(group.requireView());
    }

    @Test
    public void aZeroQueryGroupsSearchNarrowsItsCandidatesAndAnotherGroupOpensUnfiltered() throws Exception {
        CustomZeroQueryDictionaryFragment screen = ZeroQueryDictionaryRulesTest.open();
        // Four entries in two groups: な holds にわ, ぬの and にじ, and は holds ひな. That gives two group
        // rows.
        ZeroQueryDictionaryRulesTest.pick(screen, ZeroQueryDictionaryRulesTest.file(new PendingEntry(0, "な", "にわ", true),
                new PendingEntry(0, "な", "ぬの", true), new PendingEntry(0, "な", "にじ", true), new PendingEntry(0, "は", "ひな", true)));
        SettingsRulesTest.settle(() -> rows(screen.requireView()).size() == 2);

        // Opens the な group.
        row(screen.requireView(), "な").performClick();
        StartApp.idle();
        CustomZeroQueryGroupFragment group = (CustomZeroQueryGroupFragment) SettingsRulesTest.shown(screen.requireActivity());
        SettingsRulesTest.settle(() -> candidates(group).size() == 3);
        EditText search = ZeroQueryDictionaryRulesTest.first(group.requireView(), EditText.class);
        // に matches にわ and にじ but not ぬの; the list keeps their stored order.
        search.setText("に");
        SettingsRulesTest.settle(() -> candidates(group).size() == 2);
        assertEquals(Arrays.asList("にわ", "にじ"), candidates(group));
        search.setText("ぬの");
        SettingsRulesTest.settle(() -> candidates(group).size() == 1);
        assertEquals(Collections.singletonList("ぬの"), candidates(group));
        // An empty search shows all three again.
        search.setText("");
        SettingsRulesTest.settle(() -> candidates(group).size() == 3);
        assertEquals(3, candidates(group).size());

        // a search left typed is not carried to the next group opened
        search.setText("に");
        StartApp.idle();
        // Back returns to the dictionary's group list.
        screen.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        StartApp.idle();
        CustomZeroQueryDictionaryFragment back = (CustomZeroQueryDictionaryFragment) SettingsRulesTest.shown(screen.requireActivity());
        SettingsRulesTest.settle(() -> rows(back.requireView()).size() == 2);
        // Opens the は group.
        row(back.requireView(), "は").performClick();
        StartApp.idle();
        CustomZeroQueryGroupFragment other = (CustomZeroQueryGroupFragment) SettingsRulesTest.shown(screen.requireActivity());
        // Waits until the view model's state holds the new group before rows are counted.
        SettingsRulesTest.settle(() -> "は".equals(((CustomZeroQueryGroupState) other.getViewModel().uiState.getValue()).groupId));
        SettingsRulesTest.settle(() -> candidates(other).size() == 1);
        // The search field starts empty, not with the に left in the other group.
        assertEquals("", ZeroQueryDictionaryRulesTest.first(other.requireView(), EditText.class).getText().toString());
        // Only は's candidate is shown, so no filter carried over.
        assertEquals(Collections.singletonList("ひな"), candidates(other));
    }

    /** Keys signal on the preview keyboard of the map editor (. a tap, - a long press), then lets the boundary time pass. */
    static void previewSignal(MorseMapEditorFragment editor, String signal) {
        for (char mark : signal.toCharArray()) {
            // A long click on the preview key marks '-' and a click marks '.'.
            if (mark == '-') editor.preview.keyArea.performLongClick();
            else editor.preview.keyArea.performClick();
        }
        // Advancing the main looper by one second lets the gap after the signal end the letter.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void theMapEditorsPreviewRunsItsCommandEntriesAndARotationKeepsTheDraft() throws Exception {
        // MainActivity on the Morse map list as StartApp.open puts it there, its controller kept to rotate it
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Builds MainActivity through its controller so the test can later call recreate on it.
        org.robolectric.android.controller.ActivityController<?> controller = org.robolectric.Robolectric.buildActivity(
                Class.forName(StartApp.MAIN).asSubclass(android.app.Activity.class), new android.content.Intent().setClassName(context, StartApp.MAIN)).setup();
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) controller.get();
        androidx.navigation.NavController navigation = null;
        // The NavHostFragment among the activity's fragments supplies the NavController.
        for (androidx.fragment.app.Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (host instanceof androidx.navigation.fragment.NavHostFragment) navigation = ((androidx.navigation.fragment.NavHostFragment) host).getNavController();
        }
        // An effectively final copy so the lambda below can read it.
        androidx.navigation.NavController nav = navigation;
        // Waits for the start destination before navigating away from it.
        SettingsRulesTest.settle(() -> nav.getCurrentDestination().getId() == R.id.enableKeyboardFragment);
        nav.navigate(R.id.morseMapListFragment);
        StartApp.idle();
        MorseMapListFragment list = (MorseMapListFragment) SettingsRulesTest.shown(activity);
        StartApp.find(list.requireView(), "New map").performClick();
        // Position 0 of the new-map dialog is an empty map.
        MorseSettingsRulesTest.pick(0);   // an empty map
        MorseMapEditorFragment editor = (MorseMapEditorFragment) SettingsRulesTest.shown(list.requireActivity());
        // Two text entries: . gives か and ... gives 😀.
        MorseSettingsRulesTest.add(editor, ".", "か");
        MorseSettingsRulesTest.add(editor, "...", "😀");
        // Pairs each signal with a command. The command field is selected by the enum's ordinal,
        // so its choices must stay in ModifierKind order. Type position 3 is the command type.
        Object[][] commands = {{"..", ModifierKind.DELETE}, {"-", ModifierKind.SPACE}, {"--", ModifierKind.ENTER}, {".-", ModifierKind.DAKUTEN}};
        for (Object[] command : commands) {
            editor.signal.setText((String) command[0]);
            editor.type.setSelection(3);
            editor.command.setSelection(((ModifierKind) command[1]).ordinal());
            StartApp.find(editor.requireView(), "Add entry").performClick();
        }
        // Six entries: two text entries and four commands.
        assertEquals(6, editor.entries.size());

        // The preview starts from empty text.
        previewSignal(editor, ".");
        previewSignal(editor, ".-");    // dakuten: か becomes が
        assertEquals("が", editor.previewText.getText().toString());
        previewSignal(editor, "-");     // space
        previewSignal(editor, "--");    // enter: a new line
        // Space adds a blank and enter adds a newline after が.
        assertEquals("が \n", editor.previewText.getText().toString());
        // Delete removes the newline.
        previewSignal(editor, "..");    // delete: the last character
        previewSignal(editor, "...");
        assertEquals("が 😀", editor.previewText.getText().toString());
        // 😀 is two UTF-16 chars; one delete removes both.
        previewSignal(editor, "..");    // a surrogate pair goes as one character
        assertEquals("が ", editor.previewText.getText().toString());
        // From "が ", the first delete removes the space and the second removes が. The third runs
        // on empty text and leaves it empty.
        for (int i = 0; i < 3; i++) previewSignal(editor, "..");   // delete on empty text leaves it empty
        assertEquals("", editor.previewText.getText().toString());

        // a rotation keeps the unsaved map, the fields and the preview text; saved, it is the one map
        previewSignal(editor, ".");
        // Fills the name and entry fields and leaves the map unsaved.
        editor.name.setText("Rotated");
        editor.signal.setText("-.");
        editor.value.setText("ね");
        // The map's id, read before recreate, is used to find the saved map afterwards.
        String id = editor.map.id;
        // Destroys and rebuilds the activity as a configuration change does.
        controller.recreate();
        StartApp.idle();
        MorseMapEditorFragment rotated = (MorseMapEditorFragment) SettingsRulesTest.shown((androidx.fragment.app.FragmentActivity) controller.get());
        // A new fragment instance, so the kept values below were carried through the recreate.
        assertTrue(rotated != editor);
        // The draft's entries survive unsaved.
        assertEquals(editor.entries, rotated.entries);
        // Name, signal, value and preview text come back as they were before recreate.
        assertEquals(Arrays.asList("Rotated", "-.", "ね", "か"), Arrays.asList(rotated.name.getText().toString(),
                rotated.signal.getText().toString(), rotated.value.getText().toString(), rotated.previewText.getText().toString()));
        StartApp.find(rotated.requireView(), "Save").performClick();
        SettingsRulesTest.settle();
        // Saved under the id from before the recreate, so the recreate did not make a second map.
        assertEquals("Rotated", MorseSettingsRulesTest.stored(id).name);
        // All six entries were saved.
        assertEquals(6, MorseSettingsRulesTest.stored(id).entries.size());
    }
}
