package unnamed;

import android.webkit.ValueCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives what DraftCandidatesInvoker's script returns, a JSON object whose values are the draft
 * candidates, and hands them to callback as the tabs of a CandidateTabState. An answer to an older
 * request than the decoder's latest, or no result, is dropped.
 */
public final class ScriptResultCallback implements ValueCallback<String> {
    public final int requestId;
    public final WebDecoder decoder;
    public final KeyboardActionHandler callback;
    public final String input;

    public ScriptResultCallback(int requestId, WebDecoder decoder, KeyboardActionHandler callback, String input) {
        this.requestId = requestId;
        this.decoder = decoder;
        this.callback = callback;
        this.input = input;
    }

    @Override
    public void onReceiveValue(String value) {
        if (this.requestId != this.decoder.requestId || value == null || value.equals("null")) {
            return;
        }
        ArrayList<String> values = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(value).optJSONArray("values");
            for (int i = 0; array != null && i < array.length(); i++) {
                values.add(array.getString(i));
            }
        } catch (JSONException e) {
            return;
        }
        this.callback.invoke(new CandidateTabState(values, false));
    }
}
