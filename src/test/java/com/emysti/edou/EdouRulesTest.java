package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouDictationActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import unnamed.EncryptedSessionStore;

/**
 * The rules the Edou jobs rest on: the lab's dictation (language from the draft mode, text over the selection, the draft kept), its result list (at most two corrections, each row's Copy and Send, a correction shared as one, a
 * retry after a network failure, an edited draft dropping its results, Share checked before anything is sent), the
 * membership status's reward lines, and a refused session that signs out until a new sign-in, whose token is sent next.
 */
@RunWith(RobolectricTestRunner.class)
public class EdouRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        EdouApiFake.reset();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    private static String ask(EdouLabActivity lab, String button) throws Exception {
        EdouLabTest.tap(lab, button);
        SettingsRulesTest.settle(() -> !lab.model.busy);
        return lab.noticeView.getText().toString();
    }

    private static String text(EdouLabActivity lab, int child) {
        return ((TextView) lab.resultsLayout.getChildAt(child)).getText().toString();
    }

    @Test
    public void labCorrectionListKeepsTwoRowsWithTheirButtonsAndShareIsCheckedFirst() throws Exception {
        EdouApiFake.storeSession(context, new JSONObject().put("access_token", "lab-t").put("user_id", 9).put("email", "a@b.example"));
        EdouLabActivity lab = (EdouLabActivity) StartApp.open(context, "EdouLabActivity");
        lab.draftInput.setText("今日わ雨です");
        // the network fails: retry; once it is back the same tap shows the rows and the notice goes
        EdouApiFake.statuses.put("v1/correct", -1);
        assertEquals("Please retry. Your draft is saved.", ask(lab, "Correct Japanese"));
        EdouApiFake.statuses.clear();
        EdouApiFake.answers.put("v1/correct", "{\"candidates\":["
                + "{\"text\":\"今日は雨です\",\"reading\":\"きょうはあめです\",\"meaning\":\"It rains today\",\"note\":\"は, not わ\"},"
                + "{\"text\":\"今日は雨だ\",\"reading\":\"きょうはあめだ\",\"note\":\" \"},{\"text\":\"三つ目\"}]}");
        assertEquals("", ask(lab, "Correct Japanese"));
        assertEquals(Arrays.asList("Bearer lab-t", "Bearer lab-t"), EdouApiFake.tokens);
        // two rows of reading, text, meaning and note (blank ones left out), Copy, Send
        assertEquals(10, lab.resultsLayout.getChildCount());
        assertEquals("きょうはあめです", text(lab, 0));
        assertEquals("今日は雨です", text(lab, 1));
        assertEquals("It rains today\nは, not わ", text(lab, 2));
        assertEquals("今日は雨だ", text(lab, 6));
        assertEquals("", text(lab, 7));
        lab.resultsLayout.getChildAt(8).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今日は雨だ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        lab.resultsLayout.getChildAt(4).performClick();
        SharedPreferences handoff = lab.getSharedPreferences("edou_drafts", 0);
        assertEquals("今日は雨です", handoff.getString("handoff_result", null));
        assertEquals("今日わ雨です", handoff.getString("handoff_source", null));
        assertTrue(lab.noticeView.getText().toString().startsWith("Ready. Return to your input field"));
        // shared, the sample is told apart as a correction, with both rows
        EdouApiFake.answers.put("v1/learning/batches", "{}");
        EdouLabTest.tap(lab, "Share this sample");
        Dialog asked = ShadowDialog.getLatestDialog();
        ((AlertDialog) asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsRulesTest.settle(() -> lab.noticeView.getText().toString().equals("Shared"));
        String batch = EdouApiFake.requests.get(EdouApiFake.requests.size() - 1);
        JSONObject event = new JSONObject(batch.substring(batch.indexOf('{'))).getJSONArray("events").getJSONObject(0);
        assertEquals("correction_suggested", event.getString("event"));
        assertEquals("[\"今日は雨です\",\"今日は雨だ\"]", event.getJSONArray("candidates").toString());

        // an edited draft drops its results, and Share then asks for a sample instead of sending
        lab.draftInput.append("。");
        StartApp.idle();
        assertEquals(0, lab.resultsLayout.getChildCount());
        int sent = EdouApiFake.requests.size();
        EdouLabTest.tap(lab, "Share this sample");
        assertEquals("Complete a sample of up to 2,000 characters first.", lab.noticeView.getText().toString());
        assertSame("nothing is asked", asked, ShadowDialog.getLatestDialog());
        // a sample over 2,000 characters is not offered either, however it was answered
        char[] longDraft = new char[2001];
        Arrays.fill(longDraft, '雨');
        lab.draftInput.setText(new String(longDraft));
        EdouApiFake.answers.put("v1/translate", "{\"target\":\"ja\",\"translation\":\"あめ\"}");
        assertEquals("", ask(lab, "Translate to Japanese"));
        assertEquals(5, lab.resultsLayout.getChildCount());
        EdouLabTest.tap(lab, "Share this sample");
        assertEquals("Complete a sample of up to 2,000 characters first.", lab.noticeView.getText().toString());
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertEquals("only the translation was sent", sent + 1, EdouApiFake.requests.size());
    }

    @Test
    public void labDictationAsksInTheDraftModesLanguageAndPutsTheTextOverTheSelection() throws Exception {
        // the compose bar's draft mode is Zhuyin: the recogniser is asked for Taiwanese Mandarin
        context.getSharedPreferences("edou_lookup", 0).edit().putString("draft_mode", "ZHUYIN").commit();
        ActivityController<EdouLabActivity> opened = Robolectric.buildActivity(EdouLabActivity.class).setup();
        EdouLabActivity lab = opened.get();
        lab.draftInput.setText("你好世界");
        lab.draftInput.setSelection(2, 4);
        EdouLabTest.tap(lab, "System dictation");
        Intent started = shadowOf(lab).getNextStartedActivity();
        assertEquals("zh-TW", started.getStringExtra("edou.dictation.language"));
        EdouDictationActivity dictation = Robolectric.buildActivity(EdouDictationActivity.class, started).setup().get();
        Intent recogniser = shadowOf(dictation).getNextStartedActivityForResult().intent;
        assertEquals("zh-TW", recogniser.getStringExtra("android.speech.extra.LANGUAGE"));
        assertEquals("請說台灣華語", recogniser.getStringExtra("android.speech.extra.PROMPT"));
        // the first transcript that is not blank goes, trimmed, to the bundled page's script
        ArrayList<String> heard = new ArrayList<>(Arrays.asList(" ", " 朋友们 ", "別的"));
        shadowOf(dictation).receiveResult(recogniser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", heard));
        StartApp.idle();
        ShadowWebView page = shadowOf(dictation.webView);
        assertEquals("file:///android_asset/edou-script.html", page.getLastLoadedUrl());
        // the page ships, with the converter that its script calls
        try (java.io.InputStream asset = dictation.getAssets().open("edou-script.html")) {
            assertTrue(new String(asset.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("var EdouScript = {\n  convert: function (text, locale)"));
        }
        page.getWebViewClient().onPageFinished(dictation.webView, page.getLastLoadedUrl());
        assertEquals("EdouScript.convert(\"朋友们\",\"zh-TW\")", page.getLastEvaluatedJavascript());
        // the script's answer replaces the selection that the lab had when dictation started
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"朋友們\"");
        StartApp.idle();
        assertTrue(dictation.isFinishing());
        assertEquals("你好朋友們", lab.draftInput.getText().toString());
        assertEquals(5, lab.draftInput.getSelectionStart());
        // the draft and its cursor come back when the lab is opened again
        opened.pause().stop().destroy();
        EdouLabActivity again = Robolectric.buildActivity(EdouLabActivity.class).setup().get();
        assertEquals("你好朋友們", again.draftInput.getText().toString());
        assertEquals(5, again.draftInput.getSelectionStart());
    }

    @Test
    public void membershipStatusListsEachRewardByItsState() throws Exception {
        EdouApiFake.storeSession(context, new JSONObject().put("access_token", "tok-r").put("user_id", 5).put("email", "a@b.example"));
        EdouApiFake.answers.put("v1/commerce", "{\"active\":false,\"dailyTranslationRemaining\":3,\"cloudCredits\":20,"
                + "\"appAccountToken\":\"acct-1\",\"companionRewards\":["
                + "{\"product\":\"Reader\",\"granted\":true,\"available\":true,\"credits\":300},"
                + "{\"product\":\"Writer\",\"available\":true},{\"product\":\"Speaker\"}]}");
        EdouMembershipActivity screen = (EdouMembershipActivity) StartApp.open(context, "EdouMembershipActivity");
        SettingsRulesTest.settle(() -> EdouMembershipTest.statusText(screen).startsWith("Free account"));
        assertEquals("Free account\nTranslations today: 3 · Corrections: 10\nPermanent cloud credits: 20"
                + "\nReader · Granted 300\nWriter · Waiting for participation record"
                + "\nSpeaker · Participation records not connected yet", EdouMembershipTest.statusText(screen));
        assertEquals("acct-1", screen.accountToken);
    }

    @Test
    public void aRefusedSessionSignsOutUntilANewSignInWhoseTokenIsSent() throws Exception {
        EdouApiFake.storeSession(context, new JSONObject().put("access_token", "old").put("user_id", 5).put("email", "a@b.example"));
        EdouApiFake.statuses.put("v1/commerce", 401);
        ActivityController<EdouMembershipActivity> membership = Robolectric.buildActivity(EdouMembershipActivity.class).setup();
        EdouMembershipActivity screen = membership.get();
        String signIn = "Sign in with your TransHero account to see membership and credits.";
        SettingsRulesTest.settle(() -> signIn.equals(EdouMembershipTest.statusText(screen)));
        assertEquals(signIn, EdouMembershipTest.statusText(screen));
        assertNull(screen.accountToken);

        // its Sign in opens the account screen, which is in sign-in mode now
        StartApp.find(screen.getWindow().getDecorView(), "Sign in to TransHero").performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EdouAccountActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<EdouAccountActivity> account = Robolectric.buildActivity(EdouAccountActivity.class, next).setup();
        EdouAccountActivity signInScreen = account.get();
        assertEquals(View.VISIBLE, signInScreen.findViewById(R.id.edou_account_send).getVisibility());
        assertTrue(signInScreen.findViewById(R.id.edou_account_email).isEnabled());

        // a new sign-in: the membership screen's next sync sends the new token and shows the account
        EdouApiFake.answers.put("auth_login", "{\"access_token\":\"new\",\"user_id\":5,\"email\":\"a@b.example\"}");
        ((EditText) signInScreen.findViewById(R.id.edou_account_email)).setText("a@b.example");
        ((EditText) signInScreen.findViewById(R.id.edou_account_code)).setText("654321");
        signInScreen.findViewById(R.id.edou_account_login).performClick();
        SettingsRulesTest.settle(() -> account.get() != signInScreen);
        EdouApiFake.statuses.clear();
        EdouApiFake.answers.put("v1/commerce", "{\"active\":true}");
        membership.pause().resume();
        SettingsRulesTest.settle(() -> EdouMembershipTest.statusText(screen).startsWith("Membership active"));
        assertTrue(EdouMembershipTest.statusText(screen), EdouMembershipTest.statusText(screen).startsWith("Membership active"));
        assertEquals(Arrays.asList("Bearer old", "Bearer new"), EdouApiFake.tokens);
    }
}
