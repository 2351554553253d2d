package com.emysti.edou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
import unnamed.EdouStandInServer;
import unnamed.EncryptedSessionStore;
import unnamed.TranslationClient;
import org.json.JSONObject;

/**
 * The Edou account screen against the stand-in server: an empty address is refused, a code is sent for the entered
 * email, a wrong code fails, signing in with the printed one stores the session and the screen comes back signed in
 * (also when opened again); signing out drops the session.
 */
@RunWith(RobolectricTestRunner.class)
public class EdouAccountTest {

    static String message(EdouAccountActivity screen) {
        return ((TextView) screen.findViewById(R.id.edou_account_message)).getText().toString();
    }

    @Test
    public void signInShowsSignedInModeAndSignOutDropsTheSession() throws Exception {
        EdouApiFake.reset();
        // started as the setup screen's account button does (a plain intent); the controller follows recreate()
        ActivityController<EdouAccountActivity> controller = Robolectric.buildActivity(EdouAccountActivity.class).setup();
        EdouAccountActivity screen = controller.get();
        // the stand-in server refuses an empty address
        screen.findViewById(R.id.edou_account_send).performClick();
        SettingsRulesTest.settle(() -> message(controller.get()).equals(controller.get().getString(R.string.edou_account_error)));
        ((EditText) screen.findViewById(R.id.edou_account_email)).setText(" A@b.example ");
        screen.findViewById(R.id.edou_account_send).performClick();
        SettingsRulesTest.settle(() -> message(controller.get()).equals(controller.get().getString(R.string.edou_account_code_sent)));
        assertEquals("POST auth_send_code {\"email\":\"a@b.example\",\"lang\":\"en\"}", EdouApiFake.requests.get(1));
        String code = EdouStandInServer.lastCode();

        // a wrong code fails with the account error and stores nothing
        ((EditText) screen.findViewById(R.id.edou_account_code)).setText((char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        screen.findViewById(R.id.edou_account_login).performClick();
        SettingsRulesTest.settle(() -> EdouApiFake.requests.size() == 3 && message(controller.get()).equals(controller.get().getString(R.string.edou_account_error)));
        assertNull(new EncryptedSessionStore(screen).loadSession());

        ((EditText) screen.findViewById(R.id.edou_account_code)).setText(code);
        screen.findViewById(R.id.edou_account_login).performClick();
        EdouAccountActivity before = screen;
        SettingsRulesTest.settle(() -> controller.get() != before);
        assertEquals("POST auth_login {\"email\":\"a@b.example\",\"code\":\"" + code + "\"}", EdouApiFake.requests.get(3));
        JSONObject session = new EncryptedSessionStore(screen).loadSession();
        String token = session.getString("access_token");
        // the session stays when the screen is opened again
        screen = Robolectric.buildActivity(EdouAccountActivity.class).setup().get();
        assertEquals(screen.getString(R.string.edou_account_signed_in), message(screen));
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
        assertEquals("POST auth_logout ", EdouApiFake.requests.get(4));
        assertEquals("Bearer " + token, EdouApiFake.tokens.get(0));
        assertNull(new EncryptedSessionStore(screen).loadSession());
        screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edou_account_send).getVisibility());
        assertTrue(screen.findViewById(R.id.edou_account_email).isEnabled());

        // Translate asks to sign in again, and the server takes the revoked token no more (401 drops it)
        EdouApiFake.storeSession(screen, session);
        try {
            new TranslationClient(screen).translate("你好");
            fail("translated with a revoked token");
        } catch (Exception e) {
            assertEquals("請先登入 Lexora 帳號，再回來翻譯", e.getMessage());
        }
        assertNull(new EncryptedSessionStore(screen).loadSession());
    }
}
