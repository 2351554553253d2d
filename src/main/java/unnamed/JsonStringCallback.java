/*
 * Turns the raw value from evaluateJavascript into the activity's single result, and does nothing
 * once a result has been delivered or the activity is destroyed.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.obvino.markdownhelperkeyboard.edou.EdouDictationActivity;

import org.json.JSONTokener;

/** WebView の evaluateJavascript コールバック。結果の JSON 文字列リテラルをデコードし、
 *  空白でない文字列ならその文字列を、それ以外ならコード 1002 を Activity に渡す。 */
public final class JsonStringCallback implements ValueCallback<String> {
  public final EdouDictationActivity activity;

  public JsonStringCallback(EdouDictationActivity activity, CompletionSignal signal) {
    this.activity = activity;
  }

  @Override
  public final void onReceiveValue(String raw) {
    EdouDictationActivity activity = this.activity;
    if (activity.resultDelivered || activity.isDestroyed()) {
      return;
    }
    Object decoded;
    try {
      // evaluateJavascript hands back a JSON-encoded value, so a script string arrives quoted and
      // nextValue unquotes it. Numbers, null or objects are not Strings, so they become null.
      Object total = new JSONTokener(raw).nextValue();
      decoded = (total instanceof String) ? (String) total : null;
    } catch (Throwable cause) {
      // A parse failure is wrapped here and then discarded below, so malformed input is treated as
      // no result.
      decoded = new Failure(cause);
    }
    if (decoded instanceof Failure) {
      decoded = null;
    }
    String url = (decoded != null && !StringUtils.isBlank((String) decoded)) ? (String) decoded : null;
    // -1 goes with a non-blank string; otherwise the code is 1002 and the string is null.
    activity.deliverResult(url != null ? -1 : 1002, url);
  }
}
