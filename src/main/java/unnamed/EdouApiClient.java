/*
 * Sends authenticated JSON requests to a fixed API base and returns the parsed response. The
 * bearer token comes from the session in EncryptedSessionStore, and the store-environment header
 * comes from the edou_commerce preferences. sendRequest handles the whole exchange in one call:
 * token lookup, request setup, optional body, status check and reading the response.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.json.JSONObject;
import kotlin.text.Charsets;

public final class EdouApiClient {
    public final Context context;
    public final SharedPreferences prefs;
    public final EncryptedSessionStore tokenStore;

    /**
     * Opens the preferences in mode 0, which is private.
     */
    public EdouApiClient(Context context) {
        this.context = context;
        this.tokenStore = new EncryptedSessionStore(context);
        this.prefs = context.getSharedPreferences("edou_commerce", 0);
    }

    /**
     * str is appended to the base URL as a relative path; a null body sends a GET. Returns the
     * parsed body of a 200 response. A missing token or a 401 raises LoginRequiredException, any other
     * status raises IOException, and checked exceptions are rethrown without being declared.
     */
    public final JSONObject sendRequest(String str, JSONObject jSONObject) {
        try {
            boolean isBlank;
            EncryptedSessionStore encryptedSessionStore = this.tokenStore;
            // A missing session, a missing token or a blank token all leave optString null, which
            // leads to LoginRequiredException before any network call.
            JSONObject loadSession = encryptedSessionStore.loadSession();
            String optString = loadSession != null ? loadSession.optString("access_token") : null;
            if (optString != null) {
                isBlank = StringUtils.isBlank(optString);
                if (isBlank) {
                    optString = null;
                }
            }
            if (optString == null) {
                throw new LoginRequiredException();
            }
            String concat = "https://api.service.example/edou/android/".concat(str);
            // The relative path is joined to the base and then passed through edouUrl before the
            // connection opens. The cast below requires an HTTP or HTTPS URL.
            URLConnection openConnection = new URL(EdouAuthApiKt.edouUrl(concat)).openConnection();
            openConnection.getClass();
            HttpURLConnection httpConnection = (HttpURLConnection) openConnection;
            try {
                List list = LocaleStrings.languageCodes;
                // The shared API headers are applied before the method, timeouts and authorization
                // are set.
                LocaleStrings.applyApiHeaders(this.context, httpConnection);
                // A body makes the request a POST.
                httpConnection.setRequestMethod(jSONObject == null ? "GET" : "POST");
                // Connecting may take up to 8 seconds and each read may wait up to 25 seconds.
                httpConnection.setConnectTimeout(8000);
                httpConnection.setReadTimeout(25000);
                // Redirects are not followed, so a 3xx reply fails the 200 check and raises
                // IOException.
                httpConnection.setInstanceFollowRedirects(false);
                httpConnection.setRequestProperty("Authorization", "Bearer ".concat(optString));
                SharedPreferences sharedPreferences = this.prefs;
                // Falls back to Production when no environment has been stored.
                String string = sharedPreferences.getString("environment", "Production");
                if (string == null) {
                    string = "Production";
                }
                httpConnection.setRequestProperty("X-Edou-Store-Environment", string);
                if (jSONObject != null) {
                    httpConnection.setDoOutput(true);
                    httpConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // The body is written as UTF-8 JSON. On a write failure the stream is closed
                    // with that failure recorded before it is rethrown; on success it is closed
                    // normally.
                    OutputStream outputStream = httpConnection.getOutputStream();
                    try {
                        String jSONObject2 = jSONObject.toString();
                        jSONObject2.getClass();
                        byte[] bytes = jSONObject2.getBytes(Charsets.UTF_8);
                        bytes.getClass();
                        outputStream.write(bytes);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            StreamUtils.closeSuppressing(outputStream, th);
                            throw th2;
                        }
                    }
                    outputStream.close();
                }
                InputStream inputStream;
                // 401 is checked before the 200 test so a rejected token surfaces as
                // LoginRequiredException, not IOException.
                if (httpConnection.getResponseCode() == 401) {
                    // Passes the rejected token to clearSessionIfToken before signalling that
                    // login is needed.
                    encryptedSessionStore.clearSessionIfToken(optString);
                    throw new LoginRequiredException();
                }
                if (httpConnection.getResponseCode() != 200) {
                    throw new IOException("會員同步未完成，請稍後恢復購買。");
                }
                inputStream = httpConnection.getInputStream();
                inputStream.getClass();
                InputStreamReader streamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
                // Reads the entire response body as UTF-8 text. The reader is closed on both
                // success and failure.
                BufferedReader bufferedReader = new BufferedReader(streamReader, 8192);
                String text;
                try {
                    text = KeyboardLayoutUtils.readAll(bufferedReader);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        StreamUtils.closeSuppressing(bufferedReader, th);
                        throw th2;
                    }
                }
                bufferedReader.close();
                JSONObject jSONObject3 = new JSONObject(text);
                return jSONObject3;
            } finally {
                // Disconnects on every path, including each thrown exception.
                httpConnection.disconnect();
            }
        } catch (Throwable th) {
            // Every Throwable, checked or not, leaves the method unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Generic erasure turns the cast into a no-op, so the original exception is thrown as it
        // is.
        throw (T) th;
    }
}
