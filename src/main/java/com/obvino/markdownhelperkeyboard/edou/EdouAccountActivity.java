/*
 * Drives the account screen. onCreate chooses sign-in mode or signed-in mode from the stored
 * session and wires the buttons and footer links. Sign-in work runs through submitRequest. That
 * method blocks a second submission, disables both buttons and shows a working message, then
 * launches a coroutine tied to this activity's lifecycle. When a sign-in or sign-out finishes,
 * onLogin or onLogout rebuilds the activity, so onCreate chooses the mode again. attachBaseContext
 * runs before onCreate and sets the language that every resource lookup and localized label on the
 * screen uses.
 */
package com.obvino.markdownhelperkeyboard.edou;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.emysti.edou.R;

import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import org.json.JSONObject;

import unnamed.ActivityClickListener;
import unnamed.DispatchLambda;
import unnamed.EncryptedSessionStore;
import unnamed.HiltUtils;
import unnamed.InsetsHelper;
import unnamed.LazyHolder;
import unnamed.LocaleStrings;
import unnamed.MultiTypeCallback;
import unnamed.ObjectEquality;
import unnamed.SingleArgFunction;
import unnamed.StringUtils;
import unnamed.SuspendTask;
import unnamed.SwitchingClickListener;
import unnamed.TypefaceProvider;
import unnamed.ButtonTintHelper;
import unnamed.BuildersKt;
import androidx.lifecycle.LifecycleKt;
import androidx.core.view.ViewCompat;

/**
 * Account screen: requests a code for an email address and signs in with it,
 * or offers sign-out when a stored session already exists.
 */
public final class EdouAccountActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    public EditText emailInput;
    public EditText codeInput;
    public TextView messageView;
    public Button sendButton;
    public Button loginButton;
    /**
     * Guards submitRequest against a second tap while a request is running. Nothing shown here
     * sets it back to false.
     */
    public boolean isSubmitting = false;
    /**
     * The session store is built on first use, which is the loadSession call in onCreate.
     */
    public final LazyHolder sessionStore$delegate = new LazyHolder(new DispatchLambda(this, (byte) 10));

    static {
        DEFAULT_VALUE = 0;
    }

    /** Adds a button with a label in the current UI language that opens the given page. */
    public static final void addLink(EdouAccountActivity activity, LinearLayout linearLayout, String[] labels, String path) {
        Button button = new Button(activity);
        List languageCodes = LocaleStrings.languageCodes;
        // labels must hold at least four entries, and pickLocalized receives them in that order.
        // The calls in onCreate pass Traditional Chinese, Simplified Chinese, Japanese and
        // English.
        button.setText(LocaleStrings.pickLocalized(activity, labels[0], labels[1], labels[2], labels[3]));
        button.setOnClickListener(new SwitchingClickListener(activity, path, (byte) 8));
        LocaleStrings.styleButton(button, false);
        linearLayout.addView(button);
    }

    /**
     * A repeat call while isSubmitting is true does nothing. The given function travels into the
     * launched task.
     */
    public final void submitRequest(SingleArgFunction singleArgFunction) {
        if (this.isSubmitting) {
            return;
        }
        this.isSubmitting = true;
        Button button = this.sendButton;
        if (button == null) {
            ObjectEquality.throwUninitializedProperty("send");
            // If the view was never bound, the helper call ends the method, and this throw also
            // closes the branch so the code below never works with a null button.
            throw null;
        }
        button.setEnabled(false);
        Button button2 = this.loginButton;
        if (button2 == null) {
            ObjectEquality.throwUninitializedProperty("login");
            throw null;
        }
        // Both buttons are disabled so that neither send nor login can start a second request
        // while one is running.
        button2.setEnabled(false);
        TextView textView = this.messageView;
        if (textView == null) {
            ObjectEquality.throwUninitializedProperty("message");
            throw null;
        }
        textView.setText(R.string.edou_account_working);
        // The task runs in the lifecycle coroutine scope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(getLifecycle()), null, null, new SuspendTask(this, singleArgFunction, null, (byte) 10), 3);
    }

    @Override
    public final void attachBaseContext(Context context) {
        List languageCodes = LocaleStrings.languageCodes;
        // A copy of the configuration is changed, so the context's own configuration stays as it
        // was.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(LocaleStrings.resolveLanguage(context)));
        Context localizedContext = context.createConfigurationContext(configuration);
        // Every resource resolved through this activity, including the R.string texts, uses the
        // chosen language.
        super.attachBaseContext(localizedContext);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window draws behind the system bars. The insets listener set on the root below
        // receives the bar sizes.
        TypefaceProvider.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.edou_account);
        View rootView = findViewById(R.id.edou_account_root);
        MultiTypeCallback insetsCallback = new MultiTypeCallback((byte) 6);
        WeakHashMap viewMap = ButtonTintHelper.viewMap;
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsCallback);
        this.emailInput = (EditText) findViewById(R.id.edou_account_email);
        this.codeInput = (EditText) findViewById(R.id.edou_account_code);
        this.messageView = (TextView) findViewById(R.id.edou_account_message);
        this.sendButton = (Button) findViewById(R.id.edou_account_send);
        this.loginButton = (Button) findViewById(R.id.edou_account_login);
        EditText editText = this.emailInput;
        if (editText == null) {
            ObjectEquality.throwUninitializedProperty("email");
            throw null;
        }
        // 33 is TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_EMAIL_ADDRESS (32), which
        // gives an email keyboard.
        editText.setInputType(33);
        EditText editText2 = this.codeInput;
        if (editText2 == null) {
            ObjectEquality.throwUninitializedProperty("code");
            throw null;
        }
        // 2 is TYPE_CLASS_NUMBER, so the code field gets a numeric keypad.
        editText2.setInputType(2);
        // A non-null session switches the screen to signed-in mode. When it is null, the sign-in
        // layout from the XML stays unchanged.
        JSONObject jsonObjectLoadSession = ((EncryptedSessionStore) this.sessionStore$delegate.getValue()).loadSession();
        if (jsonObjectLoadSession != null) {
            EditText editText3 = this.emailInput;
            if (editText3 == null) {
                ObjectEquality.throwUninitializedProperty("email");
                throw null;
            }
            editText3.setText(jsonObjectLoadSession.optString("email"));
            EditText editText4 = this.emailInput;
            if (editText4 == null) {
                ObjectEquality.throwUninitializedProperty("email");
                throw null;
            }
            // The stored email is shown but cannot be edited while signed in.
            editText4.setEnabled(false);
            EditText editText5 = this.codeInput;
            if (editText5 == null) {
                ObjectEquality.throwUninitializedProperty("code");
                throw null;
            }
            // 8 is View.GONE. The code field and send button take no space in signed-in mode.
            editText5.setVisibility(8);
            Button button = this.sendButton;
            if (button == null) {
                ObjectEquality.throwUninitializedProperty("send");
                throw null;
            }
            button.setVisibility(8);
            TextView textView = this.messageView;
            if (textView == null) {
                ObjectEquality.throwUninitializedProperty("message");
                throw null;
            }
            textView.setText(R.string.edou_account_signed_in);
            Button button2 = this.loginButton;
            if (button2 == null) {
                ObjectEquality.throwUninitializedProperty("login");
                throw null;
            }
            // In signed-in mode the same button acts as the logout button.
            button2.setText(R.string.edou_account_logout);
        }
        Button button3 = this.sendButton;
        if (button3 == null) {
            ObjectEquality.throwUninitializedProperty("send");
            throw null;
        }
        button3.setOnClickListener(new ActivityClickListener(this, (byte) 0));
        Button button4 = this.loginButton;
        if (button4 == null) {
            ObjectEquality.throwUninitializedProperty("login");
            throw null;
        }
        // The listener receives the session, which may be null, so one button serves both the
        // login and the logout path.
        button4.setOnClickListener(new SwitchingClickListener(jsonObjectLoadSession, this, (byte) 7));
        ((Button) findViewById(R.id.edou_account_back)).setOnClickListener(new ActivityClickListener(this, (byte) 1));
        // The root ScrollView's first child must be a LinearLayout, or this cast fails. The links
        // are added to the end of that layout.
        View childAt = ((ScrollView) findViewById(R.id.edou_account_root)).getChildAt(0);
        LinearLayout linearLayout = (LinearLayout) childAt;
        addLink(this, linearLayout, new String[]{"隱私與資料使用", "隐私与数据使用", "プライバシーとデータ", "Privacy & data"}, "privacy/");
        addLink(this, linearLayout, new String[]{"刪除帳號與資料", "删除账号与数据", "アカウントとデータの削除", "Delete account & data"}, "account/#delete-account");
    }

    /** After a sign-in the screen is built again, so it opens in signed-in mode. */
    public final void onLogin() {
        recreate();
    }

    /** After a sign-out the screen is built again, so it opens in sign-in mode. */
    public final void onLogout() {
        recreate();
    }

    public final String getNormalizedEmail() {
        EditText editText = this.emailInput;
        if (editText == null) {
            ObjectEquality.throwUninitializedProperty("email");
            throw null;
        }
        String string = StringUtils.trim(editText.getText().toString()).toString();
        Locale locale = Locale.ROOT;
        return string.toLowerCase(locale);
    }
}
