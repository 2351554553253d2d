package com.emysti.edou;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EdouMembershipTest {
    @Test
    public void signedInMembershipShowsTheAccountsStateFromTheApi() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EdouApiFake.reset();
        EdouApiFake.answers.put("v1/commerce", "{\"active\":true,\"dailyTranslationRemaining\":7,"
                + "\"dailyCorrectionRemaining\":4,\"cloudCredits\":120}");
        EdouApiFake.storeSession(context, new JSONObject().put("access_token", "tok-1").put("user_id", 5).put("email", "a@b.c"));

        Activity screen = StartApp.open(context, "EdouMembershipActivity");
        SettingsRulesTest.settle(() -> String.valueOf(statusText(screen)).startsWith("Membership active"));
        assertEquals("Membership active\nTranslations today: 7 · Corrections: 4\nPermanent cloud credits: 120", statusText(screen));
        assertEquals(Collections.singletonList("Bearer tok-1"), EdouApiFake.tokens);
        // the billing stand-in finds no products: no price, nothing can be bought
        Button monthly = (Button) StartApp.findKeyLabelled(screen.getWindow().getDecorView(), "Monthly membership · Unavailable");
        assertTrue(monthly != null);
        assertFalse(monthly.isEnabled());
    }

    static String statusText(Activity screen) {
        return String.valueOf(((com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity) screen).statusView.getText());
    }
}
