package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import androidx.lifecycle.ViewModelProvider;
import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity;
import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.TranslationClient;

@RunWith(RobolectricTestRunner.class)
public class EdouMembershipTest {
    /** Against the stand-in server: the membership screen shows the account's state and the day's quotas; once the
     * day's translations are spent the lab's Translate is refused (402) and leads to the membership screen. */
    @Test
    public void membershipShowsTheDaysQuotasAndSpentQuotasLeadToIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EdouApiFake.reset();
        // Reset here rather than in a @Before, since the class has only this one test.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        JSONObject session = EdouApiFake.signIn(context, "quota@example.com");
        // One translation spent, so the status below reads 9 left of 10.
        new TranslationClient(context).translate("你好");

        Activity screen = StartApp.open(context, "EdouMembershipActivity");
        // The status arrives asynchronously, so this waits for the account line.
        SettingsRulesTest.settle(() -> String.valueOf(statusText(screen)).startsWith("Free account"));
        assertEquals("Free account\nTranslations today: 9 · Corrections: 10\nPermanent cloud credits: 0", statusText(screen));
        // The last token recorded comes from the screen's own commerce request.
        assertEquals("Bearer " + session.getString("access_token"), EdouApiFake.tokens.get(EdouApiFake.tokens.size() - 1));
        // the billing stand-in finds no products: no price, nothing can be bought
        Button monthly = (Button) StartApp.findKeyLabelled(screen.getWindow().getDecorView(), "Monthly membership · Unavailable");
        assertTrue(monthly != null);
        assertFalse(monthly.isEnabled());

        // Nine more uses bring the count to ten, so the lab's tap below finds none left.
        for (int i = 0; i < 9; i++) new TranslationClient(context).translate("你好");
        EdouLabActivity lab = (EdouLabActivity) StartApp.open(context, "EdouLabActivity");
        lab.draftInput.setText("你好");
        EdouLabTest.tap(lab, "Translate to Japanese");
        // Waiting until the model is no longer busy ensures the notice is the final outcome.
        SettingsRulesTest.settle(() -> lab.noticeView.getText().length() > 0 && !lab.model.busy);
        assertEquals("Today's free uses are finished. Use membership or support credits.", lab.noticeView.getText().toString());
        EdouLabTest.tap(lab, "Membership & support");
        assertEquals(EdouMembershipActivity.class.getName(), shadowOf(lab).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * EdouRulesTest also reads the membership status through this helper.
     */
    static String statusText(Activity screen) {
        return String.valueOf(((EdouMembershipActivity) screen).statusView.getText());
    }
}
