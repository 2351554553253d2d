/*
 * Drives the romaji map list, its entry editor and the n-gram rule screen under Robolectric by
 * clicking rows, buttons and dialog items. It then checks three things: the latest toast, the rows
 * each RecyclerView lays out, and what the repository or database holds. Screen opening, waiting
 * for background work (settle), list layout and stored-map reads come from the sibling test
 * classes. Both romaji tests start from listWithMine, which stores a user map beside the built-in
 * one. The n-gram test fills the rule form through addRule and reads the ngram_rule table through
 * the RULES query, whose row order differs from the screen's list order.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapDetailFragment;
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment;
import com.obvino.markdownhelperkeyboard.ngram_rule.ui.NgramRuleFragment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.RomajiMapImportKt;
import unnamed.RomajiRepository;

/**
 * The romaji map screens' rules (the entry form's refusals, entry delete, what the built-in map refuses, deleting
 * the active map) and the n-gram rule form's refusals and the order of its list.
 */
@RunWith(RobolectricTestRunner.class)
public class RomajiAndNgramRulesTest {

    /**
     * Toast text the form must show when the key or the value is empty or blank. It is compared
     * whole against the latest toast, so it must match the app's string exactly.
     */
    private static final String EMPTY = "キーと値の両方を入力してください";
    /**
     * Toast text the form must show when the trimmed key already belongs to another entry of the
     * same map.
     */
    private static final String TAKEN = "エラー: このローマ字キーは既に使用されています";

    /** The romaji map list with a user map Mine (ka → 蚊) stored beside the built-in one. */
    private static RomajiMapFragment listWithMine() throws Exception {
        // The list screen opened through the app's navigation; its repository is the one the
        // keyboard reads.
        RomajiMapFragment screen = (RomajiMapFragment) SettingsRulesTest.openScreen("romajiMapFragment");
        // Each entry maps a romaji key to a pair of its output and a number that, across these
        // tests, equals the key's length (ka → 2, kya → 3).
        Map<String, Pair<String, Integer>> entries = new LinkedHashMap<>();
        entries.put("ka", new Pair<>("蚊", 2));
        // Mine starts inactive; the second test activates it only through the long-press menu.
        RomajiMapEntity mine = new RomajiMapEntity(0, "Mine", entries, false, true, true, true);
        // Waits until the built-in map's row is shown, so that map is stored before Mine is
        // inserted beside it.
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), screen.getString(R.string.default_map)) != null);
        // Runs the suspend insertMaps to completion from Java. The lambda's continuation is passed
        // through, and the raw casts bridge the Kotlin function and continuation generics.
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, continuation) ->
                RomajiMapImportKt.insertMaps(screen.repository, Collections.singletonList(mine), (Continuation) continuation));
        // Callers click Mine's row next, so the row must be laid out before this returns.
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), "Mine") != null);
        return screen;
    }

    /** Fills the open entry form with key and value and taps Save. */
    private static void save(String key, String value) {
        // The latest dialog is the entry form opened by the click just before this call.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Collects the form's EditTexts in view-tree order: the first is the key, the second the
        // value.
        List<EditText> fields = MorseAndListSettingsTest.all(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        fields.get(0).setText(key);
        fields.get(1).setText(value);
        // The positive button is Save. The idle that follows runs the main looper so any refusal
        // toast is posted before the caller reads it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.idle();
    }

    /**
     * Reads the stored map data of the map with this id, from the repository rather than from the
     * screen.
     */
    private static Map<String, Pair<String, Integer>> entries(RomajiRepository repository, long id) {
        return RomajiMapSettingsTest.stored(repository, id).getMapData();
    }

    @Test
    public void theEntryFormRefusesEmptyAndTakenKeysAndALongPressDeletesAnEntry() throws Exception {
        // Mine holds only ka → 蚊 at this point.
        RomajiMapFragment screen = listWithMine();
        RomajiRepository repository = screen.repository;
        // Tapping a user map opens its detail screen, which the next line fetches as the shown
        // fragment.
        StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), "Mine").performClick();
        StartApp.idle();
        RomajiMapDetailFragment detail = (RomajiMapDetailFragment) SettingsRulesTest.shown(screen.requireActivity());
        // The detail screen loads its entity in the background; its id can be read only after that
        // finishes.
        SettingsRulesTest.settle(() -> detail.currentEntity != null);
        long id = detail.currentEntity.getId();
        // The add button is found by its label text.
        View add = StartApp.find(detail.requireView(), detail.getString(R.string.add_string));

        // an empty (or blank) key or value, and a key that the map holds, are refused with a message
        String[][] refused = {{"", "き"}, {"ki", "  "}, {" ka ", "家"}};
        // Messages line up with the refused cases by index. An empty key and a blank value both
        // give EMPTY. The key " ka " is trimmed to ka, which Mine already holds, so it gives
        // TAKEN.
        String[] messages = {EMPTY, EMPTY, TAKEN};
        for (int i = 0; i < refused.length; i++) {
            // Cleared each round so a toast from an earlier case cannot satisfy this case's
            // assertion.
            ShadowToast.reset();
            add.performClick();
            save(refused[i][0], refused[i][1]);
            // The assertion label key/value names the failing case.
            assertEquals(refused[i][0] + "/" + refused[i][1], messages[i], ShadowToast.getTextOfLatestToast());
        }
        // Lets any write the refusals might have queued land before storage is checked.
        SettingsRulesTest.settle();
        // Only the original ka entry remains, with its value and length unchanged.
        assertEquals("nothing is stored", Collections.singletonMap("ka", new Pair<>("蚊", 2)), entries(repository, id));

        // a new key is stored trimmed, consuming its length
        add.performClick();
        // Leading and trailing spaces are stripped from the key before it is stored.
        save(" kya ", "きゃ");
        SettingsRulesTest.settle(() -> entries(repository, id).containsKey("kya"));
        // The stored number is 3, the length of the trimmed kya, not 5 for " kya ".
        assertEquals(new Pair<>("きゃ", 3), entries(repository, id).get("kya"));

        // editing may keep the entry's own key, not take another one's; a changed key leaves no old entry
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(detail.requireView()), "kya → きゃ") != null);
        // Cleared so the TAKEN assertion below reflects only the edit.
        ShadowToast.reset();
        StartApp.find(RomajiMapSettingsTest.laidOut(detail.requireView()), "kya → きゃ").performClick();
        // Changing kya's key to ka clashes with the other entry and is refused.
        save("ka", "きゃ");
        assertEquals(TAKEN, ShadowToast.getTextOfLatestToast());
        // The row is tapped again to open a fresh edit form for kya.
        StartApp.find(RomajiMapSettingsTest.laidOut(detail.requireView()), "kya → きゃ").performClick();
        // Renames kya to kyo; kyo is also 3 letters, so its number stays 3.
        save("kyo", "きょ");
        SettingsRulesTest.settle(() -> entries(repository, id).containsKey("kyo"));
        // The key order shows kya was removed rather than left beside kyo.
        assertEquals("[ka, kyo]", entries(repository, id).keySet().toString());
        assertEquals(new Pair<>("きょ", 3), entries(repository, id).get("kyo"));

        // a long press deletes the entry from the map and the list
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(detail.requireView()), "kyo → きょ") != null);
        // A long press on the row deletes that entry.
        StartApp.find(RomajiMapSettingsTest.laidOut(detail.requireView()), "kyo → きょ").performLongClick();
        // Waits for both the row to disappear and the entry to leave storage, since the two update
        // separately.
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(detail.requireView()), "kyo → きょ") == null);
        SettingsRulesTest.settle(() -> !entries(repository, id).containsKey("kyo"));
        assertEquals("[ka]", entries(repository, id).keySet().toString());
        assertNull(StartApp.find(RomajiMapSettingsTest.laidOut(detail.requireView()), "kyo → きょ"));
    }

    @Test
    public void theBuiltInMapRefusesEditingAndDeletingTheActiveMapTypesWithTheBuiltInTable() throws Exception {
        // Mine inactive beside the active built-in map.
        RomajiMapFragment screen = listWithMine();
        RomajiRepository repository = screen.repository;
        String builtIn = screen.getString(R.string.default_map);

        // the built-in map opens no editor, and its menu offers activation alone
        StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), builtIn).performClick();
        // Lets the click's toast post before it is read.
        StartApp.idle();
        // The built-in map shows a refusal toast instead of opening its editor.
        assertEquals(screen.getString(R.string.default_map_cannot_edit_text), ShadowToast.getTextOfLatestToast());
        // The same list fragment is still shown, so no navigation took place.
        assertSame("the list stays", screen, SettingsRulesTest.shown(screen.requireActivity()));
        StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), builtIn).performLongClick();
        // The built-in map's menu holds a single item, the activate action.
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
        // Dismissed so the next getLatestDialog returns Mine's menu, not this one.
        ShadowDialog.getLatestDialog().dismiss();

        // Mine made active types with its table
        StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), "Mine").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Position 0 is the activate action; the wait is on Mine's stored active flag.
        SettingsRulesTest.settle(() -> RomajiMapSettingsTest.storedNamed(repository, "Mine").isActive());
        // Mine maps ka to 蚊, so typing k then a on a fresh keyboard proves Mine's table is in use.
        assertEquals("蚊", RomajiMapSettingsTest.typedKa());

        // deleting it asks first, then removes it; the keyboard goes back to the built-in table
        StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), "Mine").performLongClick();
        // A user map's menu lists activate at 0, rename at 1 and delete at 2.
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(screen.getString(R.string.delete_map), actions.getAdapter().getItem(2).toString());
        // Choosing delete opens a confirmation dialog rather than deleting at once.
        actions.performItemClick(null, 2, 2);
        // Shows the confirmation dialog, whose positive button confirms the delete.
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for Mine's row to leave the list.
        SettingsRulesTest.settle(() -> StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), "Mine") == null);
        // Only the built-in map is left in storage.
        assertEquals(Collections.singletonList(builtIn), ImportRulesTest.romajiNames(screen));
        assertNull("the list follows", StartApp.find(RomajiMapSettingsTest.laidOut(screen.requireView()), "Mine"));
        // With the active map deleted, ka types か again from the built-in table.
        assertEquals("か", RomajiMapSettingsTest.typedKa());
    }

    /**
     * ImeStartTest.rows joins the columns with ':' and ends each row with ';'. An empty word is an
     * empty field, and a blank left id reads back as -1, e.g. 2:p:q::-1:3. Rows come in id order,
     * which is insertion order, not the screen's order.
     */
    private static final String RULES = "SELECT nodeCount, node1Word, node2Word, node3Word, node1LeftId, adjustment FROM ngram_rule ORDER BY id";

    /** Add, a node count, then the form: adjustment, and per node its word and left and right ids; Save. */
    private static void addRule(NgramRuleFragment screen, String adjustment, String... nodes) {
        // Add first asks for the number of nodes in a list dialog.
        StartApp.find(screen.requireView(), screen.getString(R.string.add_string)).performClick();
        StartApp.idle();
        // The counts list starts at two nodes, so position count - 2 picks count nodes.
        ListView counts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The node fields come in triples of word, left id and right id. Six strings give 2 nodes,
        // which is list position 0; nine strings give 3 nodes, which is position 1.
        int count = nodes.length / 3;
        // A real row view from the adapter is passed so the item click behaves as a tap on that
        // row.
        counts.performItemClick(counts.getAdapter().getView(count - 2, null, counts), count - 2, count - 2);
        StartApp.idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // The form's fields in view order: the adjustment first, then each node's word, left id
        // and right id.
        List<EditText> inputs = MorseAndListSettingsTest.all(form.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        inputs.get(0).setText(adjustment);
        // Field i + 1 takes node string i, skipping the adjustment field.
        for (int i = 0; i < nodes.length; i++) inputs.get(i + 1).setText(nodes[i]);
        ((AlertDialog) form).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the refusal toast or the stored rule's list update run.
        StartApp.idle();
    }

    /**
     * The row texts of the rule list, taken after a layout pass so rows exist.
     */
    private static List<String> listed(NgramRuleFragment screen) {
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        SettingsJobsTest.layOut(list);
        List<String> rows = new ArrayList<>();
        // A row puts the adjustment on its own line; the newline becomes a space so each row
        // compares as one string.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString().replace("\n", " "));
        return rows;
    }

    @Test
    public void theNgramFormRefusesBadFieldsAndTheListOrdersByNodeCountNewestFirst() throws Exception {
        // Opened with an empty rule table.
        NgramRuleFragment screen = (NgramRuleFragment) SettingsRulesTest.openScreen("ngramRuleFragment");
        // The database behind the screen's view model, read directly with SQL.
        RoomDatabase database = screen.getViewModel().repository.dao.getDatabase();

        // an adjustment that is empty, not a number or outside -10000..10000, and an id that isn't a known one
        String[][] refused = {{"", "a", "", "", "b", "", ""}, {"x1", "a", "", "", "b", "", ""},
                {"10001", "a", "", "", "b", "", ""}, {"-10001", "a", "", "", "b", "", ""}, {"5", "a", "", "", "b", "16", ""}};
        // Messages by index: "" and x1 are not numbers; 10001 and -10001 lie outside
        // -10000..10000. The last case puts 16 as node 2's left id, and the message is formatted
        // with 16.
        String[] messages = {screen.getString(R.string.ngram_rule_adjustment_invalid), screen.getString(R.string.ngram_rule_adjustment_invalid),
                screen.getString(R.string.ngram_rule_adjustment_out_of_range), screen.getString(R.string.ngram_rule_adjustment_out_of_range),
                screen.getString(R.string.ngram_rule_feature_id_invalid, "16")};
        for (int i = 0; i < refused.length; i++) {
            // Every refused case has two nodes, so six node fields.
            String[] nodes = new String[6];
            // Copies the six fields after the adjustment at index 0.
            System.arraycopy(refused[i], 1, nodes, 0, 6);
            ShadowToast.reset();
            addRule(screen, refused[i][0], nodes);
            // The assertion label is the adjustment, naming the failing case.
            assertEquals(refused[i][0], messages[i], ShadowToast.getTextOfLatestToast());
        }
        SettingsRulesTest.settle();
        // No refused rule reached the table.
        assertEquals("nothing is stored", "", ImeStartTest.rows(database, RULES));

        // the limits themselves pass; the list holds the fewer nodes first, the newest first among equals
        addRule(screen, "10000", "a", "", "", "b", "", "", "c", "", "");
        // The bounds -10000 and 10000 themselves are accepted.
        addRule(screen, "-10000", "x", "", "", "y", "", "");
        addRule(screen, "3", "p", "", "", "q", "", "");
        // Waits until all three rules are listed.
        SettingsRulesTest.settle(() -> listed(screen).size() == 3);
        assertEquals("[word=p, L=*, R=* / word=q, L=*, R=* 3, word=x, L=*, R=* / word=y, L=*, R=* -10000, "
                + "word=a, L=*, R=* / word=b, L=*, R=* / word=c, L=*, R=* 10000]", listed(screen).toString());

        // the same nodes again replace the stored rule, now the newest
        addRule(screen, "7", " x ", "", "", "y", "", "");
        // " x " is trimmed to x, so x/y matches the stored rule and replaces it. Being newest, it
        // moves to the top of the 2-node rules.
        SettingsRulesTest.settle(() -> listed(screen).get(0).startsWith("word=x"));
        // Still three rows, with x/y now last by id and adjustment 7, so the old row was replaced
        // by a new insert, not added beside it.
        assertEquals("3:a:b:c:-1:10000;2:p:q::-1:3;2:x:y::-1:7;", ImeStartTest.rows(database, RULES));
        // The replaced rule shows its new adjustment 7.
        assertEquals("word=x, L=*, R=* / word=y, L=*, R=* 7", listed(screen).get(0));

        // Delete all asks first, then empties the table and the list
        StartApp.find(screen.requireView(), screen.getString(R.string.delete_all)).performClick();
        // Shows the confirmation dialog; nothing is deleted until its positive button is pressed.
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the list to empty after confirming.
        SettingsRulesTest.settle(() -> listed(screen).isEmpty());
        // The table is empty too.
        assertEquals("", ImeStartTest.rows(database, RULES));
        // The laid-out list has no rows left.
        assertFalse(listed(screen).iterator().hasNext());
    }
}
