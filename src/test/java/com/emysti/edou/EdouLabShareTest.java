package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Edou lab's Share: after a translation, Share this sample and the dialog's Share send the sample
 * to the learning API and the notice tells the outcome; a refused share shows its error. */
@RunWith(RobolectricTestRunner.class)
public class EdouLabShareTest {

    @Before
    public void setUp() {
        EdouApiFake.reset();
        // Clearing the factory's static makes the lab's view model bind to this test's
        // Application, not the preferences of an earlier test.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    @Test
    public void sharingATranslationSendsItAndSaysSo() throws Exception {
        EdouLabActivity lab = translateAndShare();
        confirmShare(lab, "Shared");

        // The translation was sent first, so the share is the last request recorded.
        String sent = EdouApiFake.requests.get(EdouApiFake.requests.size() - 1);
        assertTrue(sent, sent.startsWith("POST v1/learning/batches "));
        // A recorded request is method, path, a space and the body, so cutting that prefix leaves
        // the JSON batch.
        JSONObject event = new JSONObject(sent.substring("POST v1/learning/batches ".length())).getJSONArray("events").getJSONObject(0);
        assertEquals("translation_suggested", event.getString("event"));
        assertEquals("你好，世界", event.getString("source"));
        assertEquals("你好、世界", event.getJSONArray("candidates").getString(0));
        // One entry in edou_shared_samples means the batch ID stays stored after the share.
        assertEquals("the batch is kept for a later withdrawal", 1,
                lab.getSharedPreferences("edou_shared_samples", 0).getAll().size());

        // withdrawn: the stand-in server removes the batch only with its deletion token
        String batch = new JSONObject(sent.substring("POST v1/learning/batches ".length())).getString("batchID");
        // Emptying the notice first makes the settle below wait for the withdrawal's outcome
        // rather than the earlier "Shared".
        lab.noticeView.setText("");
        EdouLabTest.tap(lab, "Withdraw this device's samples");
        SettingsRulesTest.settle(() -> lab.noticeView.getText().length() > 0);
        assertEquals("Withdrawn", lab.noticeView.getText().toString());
        // A DELETE carries no body, so the recorded string ends with the space after the path.
        assertEquals("DELETE v1/learning/batches/" + batch + " ", EdouApiFake.requests.get(EdouApiFake.requests.size() - 1));
        // The kept batch is dropped once the withdrawal succeeds.
        assertTrue(lab.getSharedPreferences("edou_shared_samples", 0).getAll().isEmpty());
    }

    @Test
    public void aRefusedShareShowsItsError() throws Exception {
        EdouLabActivity lab = translateAndShare();
        // The status is set only after the translation, so only the share request is refused.
        EdouApiFake.statuses.put("v1/learning/batches", 503);
        confirmShare(lab, "Sharing incomplete. Please retry.");

        // A refused share leaves the activity running and the answer on screen.
        assertFalse("the lab stays open", lab.isFinishing());
        assertNotNull("the translation is still shown", StartApp.findKeyLabelled(lab.getWindow().getDecorView(), "你好、世界"));
    }

    private static EdouLabActivity translateAndShare() throws Exception {
        EdouLabActivity lab = EdouLabTest.translated();
        assertNotNull("the translation is shown", StartApp.findKeyLabelled(lab.getWindow().getDecorView(), "你好、世界"));
        EdouLabTest.tap(lab, "Share this sample");
        return lab;
    }

    private static void confirmShare(EdouLabActivity lab, String outcome) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("Share asks first", dialog);
        // The message shows the source, an arrow and the translation, each on its own line.
        assertTrue("the dialog shows what is shared", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("你好，世界\n→\n你好、世界"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The outcome is set asynchronously, so this polls until any notice text appears.
        SettingsRulesTest.settle(() -> lab.noticeView.getText().length() > 0);
        assertEquals(outcome, lab.noticeView.getText().toString());
    }
}
