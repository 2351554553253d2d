package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvino.markdownhelperkeyboard.edou.EdouDictationActivity;

import org.json.JSONObject;

/**
 * Runs the dictation page's script on the recognized text once the bundled page has loaded; the
 * script's result goes back to the activity through JsonStringCallback.
 */
public final class DictationWebViewClient extends WebViewClient {
    public final EdouDictationActivity activity;
    public final String text;
    public final String language;

    public DictationWebViewClient(EdouDictationActivity activity, String text, String language) {
        this.activity = activity;
        this.text = text;
        this.language = language;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The page's script converter, called as the draft decoder's script calls it
        // (DraftCandidatesInvoker: EdouScript.convert(text, "zh-CN" or "zh-TW")).
        view.evaluateJavascript("EdouScript.convert(" + JSONObject.quote(this.text) + "," + JSONObject.quote(this.language) + ")",
                new JsonStringCallback(this.activity, new CompletionSignal()));
    }
}
