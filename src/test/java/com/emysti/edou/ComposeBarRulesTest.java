package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.ComposeBar;

/**
 * The compose bar (the first commit's ComposeBar) around the running keyboard: its top row stands above the keys,
 * which still type; its Translate opens the draft panel, whose draft is translated through the Edou web API (the
 * test-side EdouApiFake) and inserted into the editor, and Back brings the keys back; the panel's Paste and full
 * stop write into the draft at its caret; pinyin typed on its keys is decoded through the offline page once it has
 * loaded, and a picked candidate enters the draft (the bundled page offers the typed text, which Translate then sends). The rules the draft rests on:
 * a refused or failed translation tells why and opens the screen that can mend it, keeping the draft and an
 * earlier translation; an edited draft drops its translation; a translation made for another field waits for a
 * second Insert there.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeBarRulesTest {
    private static final String ANSWER = "{\"target\":\"ja\",\"translation\":\"こんにちは、世界\"}";

    IMEService ime;
    View input;
    EditText editor;
    ComposeBar bar;

    @Before
    public void setUp() {
        EdouApiFake.reset();
        ime = Robolectric.buildService(IMEService.class).create().get();
        input = ime.onCreateInputView();
        editor = StartApp.startOnEditor(ime, input);
        bar = ime.composeBar;
    }

    JSONObject session;

    /** Signs in at the stand-in server. */
    void signIn() throws Exception {
        session = EdouApiFake.signIn(RuntimeEnvironment.getApplication(), "a@example.com");
    }

    /** Opens the draft panel with the bar's Translate, writes draft into it and taps its translate button; waits for the answer. */
    private void translate(String draft) throws Exception {
        if (!bar.draftMode) bar.translateButton.performClick();
        bar.inputField.setText(draft);
        bar.translateDraftButton.performClick();
        EdouErrorRulesTest.await(() -> !bar.translating && ime.translationRequest == null && ime.correctionJob != null && !ime.correctionJob.isActive());
        StartApp.idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theKeyboardStandsInTheComposeBarAndStillTypes() {
        assertSame("the input view holds the compose bar", input, bar.getParent());
        assertSame(ime.imeWindowBinding.root, bar.mainView);
        assertEquals(View.VISIBLE, bar.dictionaryButton.getVisibility());
        assertEquals(View.VISIBLE, bar.translateButton.getVisibility());
        assertEquals(View.VISIBLE, bar.correctButton.getVisibility());
        assertEquals(View.GONE, bar.backButton.getVisibility());
        assertEquals(View.GONE, bar.lookupPanel.getVisibility());

        StartApp.tap(input.findViewById(com.obvino.tenkey.R.id.key_1));
        StartApp.idle();
        assertEquals("あ", editor.getText().toString());
    }

    @Test
    public void aDraftIsTranslatedAndInsertedIntoTheEditor() throws Exception {
        signIn();
        bar.translateButton.performClick();
        assertTrue(bar.draftMode);
        assertEquals(View.VISIBLE, bar.hiddenRow.getVisibility());
        assertEquals("the keys give way to the panel", View.INVISIBLE, bar.mainView.getVisibility());
        assertEquals(View.VISIBLE, bar.backButton.getVisibility());

        translate("你好，世界");
        assertEquals(1, EdouApiFake.requests.size());
        assertTrue(EdouApiFake.requests.get(0), EdouApiFake.requests.get(0).startsWith("POST v1/translate ")
                && EdouApiFake.requests.get(0).contains("你好，世界"));
        assertEquals("Bearer " + session.getString("access_token"), EdouApiFake.tokens.get(0));
        // the stand-in server's translation: the draft with Japanese punctuation
        assertEquals("你好、世界", bar.statusLabel.getText().toString());
        assertTrue(bar.insertButton.isEnabled());

        bar.insertButton.performClick();
        StartApp.idle();
        assertEquals("你好、世界", editor.getText().toString());
        assertEquals("the draft is cleared", "", bar.inputField.getText().toString());
        assertEquals("", bar.translationState.getSource());
        assertEquals("sent once", 1, EdouApiFake.requests.size());

        bar.backButton.performClick();
        assertEquals(View.VISIBLE, bar.mainView.getVisibility());
        assertEquals(View.GONE, bar.lookupPanel.getVisibility());
        assertEquals(View.VISIBLE, bar.translateButton.getVisibility());
        assertEquals(View.GONE, bar.backButton.getVisibility());
    }

    @Test
    public void theDraftPanelPastesTheClipAndTypesAFullStopAtTheCaret() {
        bar.translateButton.performClick();
        bar.inputField.setText("世界");
        bar.inputField.setSelection(0);
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("clip", "你好"));
        StartApp.findKeyLabelled(bar.hiddenRow, "Paste").performClick();
        StartApp.findKeyLabelled(bar.hiddenRow, "\u3002").performClick();
        assertEquals("你好。世界", bar.inputField.getText().toString());
        assertEquals(3, bar.inputField.getSelectionStart());
        assertEquals("the draft is kept for the next opening", "你好。世界", bar.translationState.getSource());
    }

    @Test
    public void pinyinTypedForTheDraftIsDecodedByTheOfflinePageAndAPickedCandidateEntersTheDraft() {
        bar.translateButton.performClick();
        for (char letter : "nihao".toCharArray()) StartApp.findKeyLabelled(bar.keyRows, String.valueOf(letter)).performClick();
        WebView page = bar.webDecoder.webView;
        assertNull("nothing is asked before the page has loaded", shadowOf(page).getLastEvaluatedJavascript());
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/edou-mandarin.html");
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("EdouMandarin.draftCandidates(\"nihao\", true, [")
                && script.contains("\"inhao\"") && script.contains("\"zh-CN\""));

        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"values\":[\"你好\",\"拟好\"]}");
        assertEquals(2, bar.candidateRow.getChildCount());
        StartApp.findKeyLabelled(bar.candidateRow, "你好").performClick();
        assertEquals("你好", bar.inputField.getText().toString());
    }

    @Test
    @Config(shadows = StartApp.PageWebView.class)
    public void theOfflinePageOffersTheTypedPinyinAndTranslateSendsThePickedDraft() throws Exception {
        signIn();
        bar.translateButton.performClick();
        for (char letter : "woaini".toCharArray()) StartApp.findKeyLabelled(bar.keyRows, String.valueOf(letter)).performClick();
        StartApp.idle();
        // the bundled page's script (run as a browser runs it) answers the typed text as the draft candidate
        StartApp.findKeyLabelled(bar.candidateRow, "woaini").performClick();
        assertEquals("woaini", bar.inputField.getText().toString());
        assertTrue(bar.translateDraftButton.isEnabled());
        bar.translateDraftButton.performClick();
        EdouErrorRulesTest.await(() -> !bar.translating && !EdouApiFake.requests.isEmpty());
        assertTrue(EdouApiFake.requests.get(0), EdouApiFake.requests.get(0).startsWith("POST v1/translate ")
                && EdouApiFake.requests.get(0).contains("woaini"));
    }

    @Test
    public void aRefusedOrFailedTranslationKeepsTheDraftAndTellsWhy() throws Exception {
        // no session: sign in first, the account screen opens
        translate("你好");
        assertEquals("請先登入 Lexora 帳號，再回來翻譯", bar.statusLabel.getText().toString());
        assertFalse(bar.insertButton.isEnabled());
        assertEquals(EdouAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue("no request without a session", EdouApiFake.requests.isEmpty());
        assertEquals("你好", bar.inputField.getText().toString());

        // a translation, then a membership refusal: the earlier translation stays for Insert, the membership screen opens
        signIn();
        EdouApiFake.answers.put("v1/translate", ANSWER);
        translate("你好");
        assertEquals("こんにちは、世界", bar.translation);
        EdouApiFake.statuses.put("v1/translate", 402);
        bar.translateDraftButton.performClick();
        EdouErrorRulesTest.await(() -> !bar.translating);
        StartApp.idle();
        assertEquals("請選擇雲會員或使用贊助次數，草稿與已有譯文已保留", bar.statusLabel.getText().toString());
        assertEquals("こんにちは、世界", bar.translation);
        assertTrue(bar.insertButton.isEnabled());
        assertEquals(EdouMembershipActivity.class.getName(), nextStarted().getComponent().getClassName());

        // a server error, a network failure and an answer in another language: the retry message, nothing to insert
        for (int status : new int[]{500, -1}) {
            EdouApiFake.statuses.put("v1/translate", status);
            translate("你好");
            assertEquals("翻譯暫時無法使用，請再試一次", bar.statusLabel.getText().toString());
            assertFalse(bar.insertButton.isEnabled());
        }
        EdouApiFake.statuses.clear();
        EdouApiFake.answers.put("v1/translate", "{\"target\":\"en\",\"translation\":\"hello\"}");
        translate("你好");
        assertEquals("翻譯暫時無法使用，請再試一次", bar.statusLabel.getText().toString());
        assertEquals("你好", bar.inputField.getText().toString());
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void anEditedDraftDropsItsTranslationAndAnotherFieldWaitsForASecondInsert() throws Exception {
        signIn();
        EdouApiFake.answers.put("v1/translate", ANSWER);
        translate("你好，世界");
        assertTrue(bar.insertButton.isEnabled());
        bar.inputField.append("！");
        assertNull("an edited draft has no translation", bar.translation);
        assertFalse(bar.insertButton.isEnabled());
        assertEquals("", bar.translationState.getResult());

        translate("你好，世界");
        EditText other = StartApp.startOnEditor(ime, input);
        assertNotNull(other);
        bar.insertButton.performClick();
        StartApp.idle();
        assertEquals("the first Insert only asks to confirm the new place", "", other.getText().toString());
        assertEquals(View.VISIBLE, bar.insertHint.getVisibility());
        bar.insertButton.performClick();
        StartApp.idle();
        assertEquals("こんにちは、世界", other.getText().toString());
        assertEquals("", editor.getText().toString());
    }
}
