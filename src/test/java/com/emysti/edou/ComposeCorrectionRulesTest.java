package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.InputMethodService;
import android.view.View;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ComposeBar;
import unnamed.CorrectionView;

/**
 * The compose bar's Correct button on the running keyboard (set up as ComposeBarRulesTest does): the editor's sentence
 * is corrected through the Edou web API (the test-side EdouApiFake) and applied in the editor. The rules it rests on: a
 * selection is corrected in place, a caret that moved since the sentence was read asks to confirm and then inserts
 * there; a refused or failed correction tells why; without an editor the panel has nothing to read.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeCorrectionRulesTest {
    private static final String ANSWER = "{\"candidates\":[{\"text\":\"今日は元気です\",\"reading\":\"きょうはげんきです\","
            + "\"meaning\":\"I am fine today\",\"note\":\"は, not わ\"},{\"text\":\"今日も元気です\"}]}";

    private final ComposeBarRulesTest base = new ComposeBarRulesTest();
    private ComposeBar bar;
    private CorrectionView panel;

    @Before
    public void setUp() {
        base.setUp();
        bar = base.bar;
        panel = bar.translationPanel;
    }

    @After
    public void settle() throws Exception {
        EdouErrorRulesTest.await(() -> (panel.job == null || !panel.job.isActive())
                && (base.ime.candidateJob == null || !base.ime.candidateJob.isActive()));
        StartApp.idle();
    }

    /** Opens the correction panel (anew) on text with that selection, taps the panel's Correct and waits for the answer. */
    private void correct(String text, int selectionStart, int selectionEnd) throws Exception {
        base.editor.setText(text);
        base.editor.setSelection(selectionStart, selectionEnd);
        if (panel.getVisibility() == View.VISIBLE) bar.backButton.performClick();
        bar.correctButton.performClick();
        panel.correctButton.performClick();
        EdouErrorRulesTest.await(() -> panel.job != null && !panel.job.isActive());
        StartApp.idle();
    }

    private void apply(String label) {
        StartApp.findKeyLabelled(panel.resultsLayout, label).performClick();
        StartApp.idle();
    }

    @Test
    public void theSentenceBeforeTheCaretIsCorrectedAndApplied() throws Exception {
        base.signIn();
        correct("昨日は雨\n今日わ元気です", 12, 12);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, bar.correctButton.getVisibility());
        assertEquals(View.VISIBLE, bar.backButton.getVisibility());
        assertEquals("the line before the caret", "今日わ元気です", panel.sentenceView.getText().toString());
        assertEquals(1, EdouApiFake.requests.size());
        assertTrue(EdouApiFake.requests.get(0), EdouApiFake.requests.get(0).startsWith("POST v1/correct ")
                && EdouApiFake.requests.get(0).contains("今日わ元気です"));
        assertTrue(panel.correctButton.isEnabled());

        // the stand-in server's correction: the sentence closed with 。
        apply("Apply");
        assertEquals("昨日は雨\n今日わ元気です。", base.editor.getText().toString());
        assertEquals("", panel.correctionStore.getSource());

        bar.backButton.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, bar.mainView.getVisibility());
        assertEquals(View.VISIBLE, bar.correctButton.getVisibility());
    }

    @Test
    public void aSelectionIsCorrectedInPlaceAndAMovedCaretAsksToConfirm() throws Exception {
        base.signIn();
        EdouApiFake.answers.put("v1/correct", ANSWER);
        correct("今日わ元気です。", 0, 7);
        assertEquals("今日わ元気です", panel.sentenceView.getText().toString());
        apply("Apply");
        assertEquals("今日は元気です。", base.editor.getText().toString());

        // the caret moves after the sentence was read: the first Apply only asks, the second inserts at the caret
        correct("今日わ元気です", 7, 7);
        base.editor.setText("今日わ元気です。明日");
        base.editor.setSelection(10);
        base.ime.onUpdateSelection(7, 7, 10, 10, -1, -1);
        apply("Apply");
        assertEquals("今日わ元気です。明日", base.editor.getText().toString());
        assertEquals("Position changed. Tap again to insert here.", panel.errorView.getText().toString());
        apply("Confirm insertion");
        assertEquals("今日わ元気です。明日今日は元気です", base.editor.getText().toString());
    }

    @Test
    public void aRefusedOrFailedCorrectionTellsWhy() throws Exception {
        // no session: nothing is sent and the panel says so
        correct("今日わ元気です", 7, 7);
        assertTrue(EdouApiFake.requests.isEmpty());
        assertEquals("請先登入 Lexora 帳號，再回來翻譯", panel.errorView.getText().toString());
        assertTrue(panel.correctButton.isEnabled());

        base.signIn();
        EdouApiFake.statuses.put("v1/correct", 402);
        correct("今日わ元気です", 7, 7);
        assertEquals(EdouMembershipActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        EdouApiFake.statuses.put("v1/correct", -1);
        correct("今日わ元気です", 7, 7);
        assertFalse(panel.errorView.getText().toString().isEmpty());
        assertEquals("no rows", 0, panel.resultsLayout.getChildCount());
        assertEquals("今日わ元気です", base.editor.getText().toString());
    }

    @Test
    public void withoutAnEditorTheCorrectionPanelHasNothingToRead() throws Exception {
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, base.ime, "doFinishInput");
        base.signIn();
        bar.correctButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Type a Japanese sentence first.", panel.sentenceView.getText().toString());
        panel.correctButton.performClick();
        assertTrue("a blank sentence starts nothing", panel.job == null && EdouApiFake.requests.isEmpty());
    }
}
