package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The Edou lab screen: its Translate and Correct buttons send the draft with the stored session and show the answer;
 * without a session it asks to sign in, and its Sign in button opens the account screen. */
@RunWith(RobolectricTestRunner.class)
public class EdouLabTest {

    @Before
    public void setUp() {
        EdouApiFake.reset();
        // AndroidViewModelFactory keeps its first Application in a static (one per process on a device;
        // each test has its own), so the lab's view model would read an earlier test's preferences
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** Signs in at the stand-in server, opens the lab and translates 你好，世界 (the stand-in answers 你好、世界);
     * returns the lab once it shows the answer. */
    static EdouLabActivity translated() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        session = EdouApiFake.signIn(context, "a@example.com");
        EdouLabActivity lab = (EdouLabActivity) StartApp.open(context, "EdouLabActivity");
        lab.draftInput.setText("你好，世界");
        tap(lab, "Translate to Japanese");
        View root = lab.getWindow().getDecorView();
        SettingsRulesTest.settle(() -> StartApp.findKeyLabelled(root, "你好、世界") != null);
        return lab;
    }

    static JSONObject session;

    @Test
    public void translateAndCorrectWithASessionShowRowsOfTheDraft() throws Exception {
        EdouLabActivity lab = translated();

        assertNotNull("the translation is shown", StartApp.findKeyLabelled(lab.getWindow().getDecorView(), "你好、世界"));
        assertEquals("Bearer " + session.getString("access_token"), EdouApiFake.tokens.get(0));

        // Correct: the rows of the stand-in's corrections of the draft (closed with 。, and in hiragana)
        lab.draftInput.setText("コーヒーを飲みます");
        tap(lab, "Correct Japanese");
        View root = lab.getWindow().getDecorView();
        SettingsRulesTest.settle(() -> StartApp.findKeyLabelled(root, "こーひーを飲みます。") != null);
        assertNotNull(StartApp.findKeyLabelled(root, "コーヒーを飲みます。"));
        assertTrue(EdouApiFake.requests.get(0), EdouApiFake.requests.get(0).startsWith("POST v1/translate {\"text\":\"你好，世界\""));
    }

    @Test
    public void withoutASessionTheLabAsksToSignIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EdouLabActivity lab = (EdouLabActivity) StartApp.open(context, "EdouLabActivity");
        lab.draftInput.setText("你好");
        tap(lab, "Translate to Japanese");
        SettingsRulesTest.settle(() -> lab.noticeView.getText().length() > 0 && !lab.model.busy);

        assertEquals("Sign in to continue. Your draft is saved.", lab.noticeView.getText().toString());
        assertTrue("nothing is sent without a session", EdouApiFake.requests.isEmpty());
        tap(lab, "Sign in");
        Intent next = shadowOf(lab).getNextStartedActivity();
        assertEquals(EdouAccountActivity.class.getName(), next.getComponent().getClassName());
    }

    static void tap(Activity activity, String label) {
        View button = StartApp.find(activity.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        StartApp.idle();
    }
}
