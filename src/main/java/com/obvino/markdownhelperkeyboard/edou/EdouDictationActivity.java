/*
 * Handles one dictation request per launch. A fresh start launches the speech intent through a
 * launcher registered in the constructor, and the launcher's callback receives the result. If the
 * system has no recognizer, the failure code goes out at once. deliverResult sends a code and text
 * to the caller's ResultReceiver only once, then finishes. After a state restore that carries a
 * pendingText, the text is handed to a WebView that loads a bundled page with network loads
 * blocked.
 */
package com.obvino.markdownhelperkeyboard.edou;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.webkit.WebView;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import unnamed.DictationWebViewClient;
import unnamed.MultiActionListener;
import unnamed.ReceiverIntents;

/**
 * Runs the system speech recognizer and hands the transcript back through the
 * ResultReceiver passed in the launching intent, then finishes. A pending text
 * restored from saved state is processed in an offline WebView page instead.
 */
public final class EdouDictationActivity extends ComponentActivity {
    public static final int DEFAULT_RESULT;
    public WebView webView;
    public String pendingText;
    /**
     * Makes sure the caller's receiver is sent at most one result, even if several paths finish.
     */
    public boolean resultDelivered = false;
    public final ActivityResultLauncher speechLauncher;

    static {
        DEFAULT_RESULT = 0;
    }

    public EdouDictationActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The activity result library requires launchers to be registered before the activity
        // starts, so registration happens in the constructor.
        this.speechLauncher = registerForActivityResult(contract, new MultiActionListener(this, (byte) 16));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            String string = bundle.getString("edou.dictation.pendingText");
            if (string != null) {
                // A restored pendingText means web processing was still running, so it starts
                // again instead of asking for speech a second time.
                startWebRecognition(string);
                return;
            }
        }
        if (bundle != null) {
            // A restore without pending text launches nothing. This keeps the recognizer from
            // being started twice.
            return;
        }
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("edou.dictation.language");
        final String str = stringExtra == null ? "zh-TW" : stringExtra;
        final Intent intent2 = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent2.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent2.putExtra("android.speech.extra.LANGUAGE", str);
        intent2.putExtra("android.speech.extra.MAX_RESULTS", 1);
        // Only the exact tag "zh-TW" gets the Taiwanese prompt. Any other language, such as
        // "zh-CN" or "en-US", gets the Mandarin prompt.
        intent2.putExtra("android.speech.extra.PROMPT", str.equals("zh-TW") ? "請說台灣華語" : "请说普通话");
        try {
            this.speechLauncher.launch(intent2, null);
        } catch (ActivityNotFoundException e) {
            // 1001 tells the caller that no speech recognizer could be started. The text sent with
            // it is null.
            deliverResult(1001, null);
        }
    }

    @Override
    public final void onDestroy() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.destroy();
        }
        // The field is cleared so nothing can use a destroyed WebView.
        this.webView = null;
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Stored even when it is null, in which case the restore path in onCreate falls through.
        bundle.putString("edou.dictation.pendingText", this.pendingText);
        super.onSaveInstanceState(bundle);
    }

    public final void startWebRecognition(String str) {
        this.pendingText = str;
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("edou.dictation.language");
        final String str2 = stringExtra == null ? "zh-TW" : stringExtra;
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript is enabled, but network loads and file and content access are off. The page
        // is loaded from the app's bundled assets.
        webView.getSettings().setBlockNetworkLoads(true);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new DictationWebViewClient(this, str, str2));
        webView.loadUrl("file:///android_asset/edou-script.html");
        this.webView = webView;
    }

    /**
     * Returns early after the first delivery or once the activity is destroyed. Clearing
     * pendingText means a later state save does not restart web processing.
     */
    public final void deliverResult(int i, String str) {
        if (this.resultDelivered || isDestroyed()) {
            return;
        }
        this.resultDelivered = true;
        this.pendingText = null;
        ResultReceiver resultReceiver;
        // On API 33 and above the receiver comes from the ReceiverIntents helper; older versions
        // use the untyped getParcelableExtra.
        if (Build.VERSION.SDK_INT >= 33) {
            resultReceiver = (ResultReceiver) ReceiverIntents.getDictationReceiver(getIntent());
        } else {
            resultReceiver = (ResultReceiver) getIntent().getParcelableExtra("edou.dictation.receiver");
        }
        finish();
        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putString("edou.dictation.text", str);
            // The receiver is sent the result after finish(). The text goes under the key
            // "edou.dictation.text".
            resultReceiver.send(i, bundle);
        }
    }
}
