/*
 * Drives the n-gram rule settings screen and reads the ngram_rule table back with a polling query.
 * Adding a rule takes two dialogs: a node-count list, then a form whose EditTexts are found by
 * walking the dialog's view tree. One test saves a rule and waits for the scorer holder to load it
 * before converting again. The other adds, lists, edits and deletes a rule, comparing both the
 * table and the RecyclerView rows at each step.
 */
package com.emysti.edou;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.obvino.markdownhelperkeyboard.ngram_rule.ui.NgramRuleFragment;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ApplicationComponentImpl;
import unnamed.NgramRuleScorerHolder;
import unnamed.RuleIndex;

/** The n-gram rule screen: a rule typed into its form is stored and listed, edited in place, and deleted; a saved rule
 * changes the conversion's order. */
@RunWith(RobolectricTestRunner.class)
public class NgramRuleSettingsTest {

    /**
     * These columns in this order give rows such as "2:雨:-1:は:-1::10000;". An id left blank in the
     * form is stored as -1, and node 3's word is empty for a two-node rule.
     */
    private static final String QUERY = "SELECT nodeCount, node1Word, node1LeftId, node2Word, node2RightId, node3Word, adjustment FROM ngram_rule";

    /**
     * The walk is depth-first and adds a view before its children, so found lists fields in layout
     * order: adjustment first, then each node's word, left id and right id.
     */
    private static List<EditText> fields(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Room writes finish off the main thread, so this retries up to 300 times with a 50 ms sleep
     * and a looper idle between reads, about 15 s in all. It returns the last rows even without a
     * match, so the caller's assertEquals shows the difference.
     */
    private static String poll(RoomDatabase database, String expected) throws Exception {
        String rows = ImeStartTest.rows(database, QUERY);
        for (int i = 0; i < 300 && !rows.equals(expected); i++) {
            Thread.sleep(50);
            StartApp.idle();
            rows = ImeStartTest.rows(database, QUERY);
        }
        return rows;
    }

    /**
     * The list is laid out again on each settle pass until its child count equals count.
     */
    private static RecyclerView listed(NgramRuleFragment screen, int count) throws Exception {
        RecyclerView list = SettingsRulesTest.listIn(screen.requireView());
        SettingsRulesTest.settle(() -> {
            SettingsJobsTest.layOut(list);
            return list.getChildCount() == count;
        });
        return list;
    }

    /**
     * Item 0 of the count list opens the two-node form, which has seven fields. The form is then
     * the newest dialog, so it is what this returns.
     */
    private static Dialog addTwoNodeRule(NgramRuleFragment screen) {
        StartApp.find(screen.requireView(), "Add").performClick();
        StartApp.idle();
        ListView counts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        counts.performItemClick(counts.getAdapter().getView(0, null, counts), 0, 0);
        StartApp.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSavedRuleChangesWhichConversionComesFirst() throws Exception {
        View input = ConversionTest.start();
        // Without any rule, 雨は comes first, which is the baseline the saved rule must change.
        assertEquals("雨は", ConversionTest.type(input, "あめは").get(0));

        // a rule that makes 雨 followed by は dearer
        NgramRuleFragment screen = (NgramRuleFragment) SettingsRulesTest.openScreen("ngramRuleFragment");
        SettingsRulesTest.settle();
        Dialog form = addTwoNodeRule(screen);
        List<EditText> inputs = fields(form.getWindow().getDecorView(), new ArrayList<>());
        // Index 0 is the adjustment, 1 is node 1's word and 4 is node 2's word; the ids are left
        // blank.
        inputs.get(0).setText("10000");
        inputs.get(1).setText("雨");
        inputs.get(4).setText("は");
        ((AlertDialog) form).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        poll(screen.getViewModel().repository.dao.getDatabase(), "2:雨:-1:は:-1::10000;");
        ApplicationComponentImpl component = (ApplicationComponentImpl) ((GeneratedComponentManager) RuntimeEnvironment.getApplication()).generatedComponent();
        NgramRuleScorerHolder holder = (NgramRuleScorerHolder) component.ngramRuleScorerHolderProvider.get();
        // The stored row alone is not enough, because the scorer reads its own index. This waits
        // until the holder's override is set and its maxSize is 2 before converting.
        SettingsRulesTest.settle(() -> holder.override.get() != null && ((RuleIndex) holder.override.get()).maxSize == 2);

        assertEquals("飴は", ConversionTest.type(input, "あめは").get(0));
    }

    @Test
    public void aRuleIsAddedListedEditedAndDeleted() throws Exception {
        NgramRuleFragment screen = (NgramRuleFragment) SettingsRulesTest.openScreen("ngramRuleFragment");
        SettingsRulesTest.settle();
        RoomDatabase database = screen.getViewModel().repository.dao.getDatabase();

        // Add, two nodes, then the form: adjustment, and per node its word and left and right ids
        Dialog form = addTwoNodeRule(screen);
        List<EditText> inputs = fields(form.getWindow().getDecorView(), new ArrayList<>());
        assertEquals("adjustment and two rows of three", 7, inputs.size());
        inputs.get(0).setText("-500");
        inputs.get(1).setText("精度");
        // a part-of-speech id of id.def (1, 名詞,一般)
        inputs.get(2).setText("1");
        inputs.get(4).setText("が");
        ((AlertDialog) form).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only node 1's left id is given, so node 1's right id and both of node 2's ids are stored
        // as -1.
        assertEquals("2:精度:1:が:-1::-500;", poll(database, "2:精度:1:が:-1::-500;"));

        RecyclerView list = listed(screen, 1);
        TextView row = (TextView) list.getChildAt(0);
        // The row shows blank ids as * and puts the adjustment on a second line.
        assertEquals("word=精度, L=1, R=* / word=が, L=*, R=*\n-500", row.getText().toString());

        // a tap opens the rule in the form; Save stores the change under the same rule
        row.performClick();
        StartApp.idle();
        form = ShadowDialog.getLatestDialog();
        inputs = fields(form.getWindow().getDecorView(), new ArrayList<>());
        // The reopened form is filled from the stored rule.
        assertEquals("が", inputs.get(4).getText().toString());
        inputs.get(0).setText("300");
        ((AlertDialog) form).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A single row with the new adjustment shows the save replaced the rule instead of adding
        // a second one.
        assertEquals("2:精度:1:が:-1::300;", poll(database, "2:精度:1:が:-1::300;"));

        // and its Delete removes it
        list = listed(screen, 1);
        list.getChildAt(0).performClick();
        StartApp.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals("", poll(database, ""));
        // Waits until the list has laid out with no rows left.
        listed(screen, 0);
        assertEquals("the list follows the table", 0, list.getChildCount());
    }
}
