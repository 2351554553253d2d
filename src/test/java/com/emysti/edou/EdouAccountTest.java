package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.EncryptedSessionStore;

/**
 * The Edou account screen: a code is sent for the entered email, signing in with it stores the session and the
 * screen comes back signed in; signing out drops the session.
 */
@RunWith(RobolectricTestRunner.class)
public class EdouAccountTest {

    static String message(EdouAccountActivity screen) {
        return ((TextView) screen.findViewById(R.id.edou_account_message)).getText().toString();
    }

    @Test
    public void signInShowsSignedInModeAndSignOutDropsTheSession() throws Exception {
        EdouApiFake.reset();
        EdouApiFake.answers.put("auth_send_code", "{\"ok\":true}");
        EdouApiFake.answers.put("auth_login", "{\"access_token\":\"tok-1\",\"user_id\":7,\"email\":\"a@b.example\"}");
        EdouApiFake.answers.put("auth_logout", "{\"ok\":true}");
        // started as the setup screen's account button does (a plain intent); the controller follows recreate()
        ActivityController<EdouAccountActivity> controller = Robolectric.buildActivity(EdouAccountActivity.class).setup();
        EdouAccountActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.edou_account_email)).setText(" A@b.example ");
        screen.findViewById(R.id.edou_account_send).performClick();
        SettingsRulesTest.settle(() -> message(controller.get()).equals(controller.get().getString(R.string.edou_account_code_sent)));
        assertEquals(screen.getString(R.string.edou_account_code_sent), message(screen));
        assertEquals("POST auth_send_code {\"email\":\"a@b.example\",\"lang\":\"en\"}", EdouApiFake.requests.get(0));

        ((EditText) screen.findViewById(R.id.edou_account_code)).setText("123456");
        screen.findViewById(R.id.edou_account_login).performClick();
        EdouAccountActivity before = screen;
        SettingsRulesTest.settle(() -> controller.get() != before);
        assertEquals("POST auth_login {\"email\":\"a@b.example\",\"code\":\"123456\"}", EdouApiFake.requests.get(1));
        assertEquals("tok-1", new EncryptedSessionStore(screen).loadSession().getString("access_token"));
        screen = controller.get();
        assertEquals(screen.getString(R.string.edou_account_signed_in), message(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.edou_account_send).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.edou_account_code).getVisibility());
        assertFalse(screen.findViewById(R.id.edou_account_email).isEnabled());
        Button login = screen.findViewById(R.id.edou_account_login);
        assertEquals(screen.getString(R.string.edou_account_logout), login.getText().toString());

        login.performClick();
        EdouAccountActivity signedIn = screen;
        SettingsRulesTest.settle(() -> controller.get() != signedIn);
        assertEquals("POST auth_logout ", EdouApiFake.requests.get(2));
        assertEquals("Bearer tok-1", EdouApiFake.tokens.get(0));
        assertNull(new EncryptedSessionStore(screen).loadSession());
        screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edou_account_send).getVisibility());
        assertTrue(screen.findViewById(R.id.edou_account_email).isEnabled());
    }
}
