/*
 * Sends text to a translation or correction web service using the stored access token, and turns
 * the JSON reply into results. translate and fetchCandidates both go through requestTranslation.
 * requestTranslation loads the session, reads the endpoint URL from an app asset, posts a JSON
 * request and parses the response body. Every failure leaves through sneakyThrow, so callers get
 * the original throwable, checked or not, even where a method does not declare it.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TranslationClient {
    public final Context context;
    /**
     * Holds the saved session whose access token authorizes each request. A 401 reply clears it
     * when it still holds the rejected token.
     */
    public final EncryptedSessionStore authStore;

    public TranslationClient(final Context context) {
        this.context = context;
        this.authStore = new EncryptedSessionStore(context);
    }


    public final String translate(final String s) {
        try {
            final JSONObject requestTranslation = this.requestTranslation(s, false);
            // Asks for a Japanese translation. A reply whose target field is not "ja" fails with
            // IOException.
            if (!ObjectEquality.equal(requestTranslation.optString("target"), "ja")) {
                throw new IOException("Unexpected translation target");
            }
            final String optString = requestTranslation.optString("translation");
            // optString gives "" for a missing field, so a missing translation and a
            // whitespace-only one both end in the "Empty translation" IOException.
            final String trimmed = StringUtils.trim(optString).toString();
            String s2;
            if (trimmed.length() > 0) {
                s2 = trimmed;
            } else {
                s2 = null;
            }
            if (s2 != null) {
                return s2;
            }
            throw new IOException("Empty translation");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    public final ArrayList fetchCandidates(final String s) throws IOException, JSONException {
        // A reply without a candidates array throws JSONException.
        final JSONArray jsonArray = this.requestTranslation(s, true).getJSONArray("candidates");
        // Keeps at most the first two candidates, so five in the reply give a list of two. text is
        // required through getString, while reading, note and meaning default to "" when absent.
        final ArrayList l = new ArrayList(Math.min(2, jsonArray.length()));
        for (int i = 0; i < Math.min(2, jsonArray.length()); ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            l.add(new EdouCorrection(Objects.requireNonNull(jsonObject.getString("text")), Objects.requireNonNull(jsonObject.optString("reading")), Objects.requireNonNull(jsonObject.optString("note")), Objects.requireNonNull(jsonObject.optString("meaning"))));
        }
        return l;
    }


    /**
     * With b set, the correction endpoint is called instead of translate. A missing session or a
     * blank access_token ends in LoginRequiredException before any request is made.
     */
    public final JSONObject requestTranslation(final String s, final boolean b) throws IOException, JSONException {
        try {
            final EncryptedSessionStore authStore = this.authStore;
            final JSONObject session = authStore.loadSession();
            if (session != null) {
                // optString returns "" for a missing key, and the blank check turns that into null
                // like any whitespace-only token.
                String accessToken = session.optString("access_token");
                if (accessToken != null) {
                    if (StringUtils.isBlank(accessToken)) {
                        accessToken = null;
                    }
                    if (accessToken != null) {
                        // The endpoint comes from an app asset, read as UTF-8 and trimmed. If
                        // reading or building the URL fails, the reader is closed through
                        // StreamUtils.closeSuppressed and the error is rethrown; otherwise the
                        // reader is closed after the URL is built.
                        final InputStream open = this.context.getAssets().open("edou-translation-url.txt");
                        final Charset charset = kotlin.text.Charsets.UTF_8;
                        final InputStreamReader inputStreamReader = new InputStreamReader(open, charset);
                        final BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                        final URL url;
                        try {
                            String s3 = StringUtils.trim(KeyboardLayoutUtils.readAll(bufferedReader)).toString();
                            // Corrections use the same endpoint with a different path
                            if (b) {
                                s3 = SpaceStrings.replaceSegment(s3, "/translate", "/correct");
                            }
                            url = new URL(EdouAuthApiKt.edouUrl(s3));
                        } catch (Throwable t) {
                            StreamUtils.closeSuppressed(bufferedReader, t);
                            throw t;
                        }
                        bufferedReader.close();
                        // An endpoint with any scheme other than https gives IOException before a
                        // connection is opened.
                        if (!ObjectEquality.equal(url.getProtocol(), "https")) {
                            throw new IOException("Invalid translation endpoint");
                        }
                        final URLConnection openConnection = url.openConnection();
                        final HttpURLConnection httpURLConnection = (HttpURLConnection)openConnection;
                        try {
                            httpURLConnection.setRequestMethod("POST");
                            // Redirects are not followed, so a 3xx reply reaches the non-200 check
                            // below and fails.
                            httpURLConnection.setInstanceFollowRedirects(false);
                            // Waits up to 5 seconds to connect and 35 seconds for data.
                            httpURLConnection.setConnectTimeout(5000);
                            httpURLConnection.setReadTimeout(35000);
                            LocaleStrings.applyApiHeaders(this.context, httpURLConnection);
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                            httpURLConnection.setRequestProperty("Authorization", "Bearer ".concat(accessToken));
                            this.context.getSharedPreferences("edou_account", 0);
                            // The store environment header defaults to "Production" when the
                            // preference is missing or stored as null.
                            String string = this.context.getSharedPreferences("edou_commerce", 0).getString("environment", "Production");
                            if (string == null) {
                                string = "Production";
                            }
                            httpURLConnection.setRequestProperty("X-Edou-Store-Environment", string);
                            final OutputStream outputStream = httpURLConnection.getOutputStream();
                            try {
                                // The body is a UTF-8 JSON object with the text, target "ja" and
                                // the language from LocaleStrings.resolveLanguage. On a write
                                // failure the stream goes to closeSuppressed before the error is
                                // rethrown.
                                final String string2 = new JSONObject().put("text", s).put("target", "ja").put("explanationLanguage", LocaleStrings.resolveLanguage(this.context)).toString();
                                final byte[] getBytes = string2.getBytes(charset);
                                outputStream.write(getBytes);
                            } catch (Throwable t) {
                                StreamUtils.closeSuppressed(outputStream, t);
                                throw t;
                            }
                            outputStream.close();
                            // 402 maps to MembershipRequiredException. On 401 the rejected token is
                            // passed to clearSessionIfToken before LoginRequiredException is thrown. Any
                            // other non-200 status is an IOException.
                            if (httpURLConnection.getResponseCode() == 402) {
                                throw new MembershipRequiredException();
                            }
                            if (httpURLConnection.getResponseCode() == 401) {
                                this.authStore.clearSessionIfToken(accessToken);
                                throw new LoginRequiredException();
                            }
                            if (httpURLConnection.getResponseCode() != 200) {
                                throw new IOException("Translation request failed");
                            }
                            // The body is read only after a 200 reply and parsed whole as one JSON
                            // object, so malformed text throws JSONException.
                            final InputStream inputStream = httpURLConnection.getInputStream();
                            final InputStreamReader inputStreamReader2 = new InputStreamReader(inputStream, charset);
                            final BufferedReader bufferedReader2 = new BufferedReader(inputStreamReader2, 8192);
                            final String all;
                            try {
                                all = KeyboardLayoutUtils.readAll(bufferedReader2);
                            } catch (Throwable t) {
                                StreamUtils.closeSuppressed(bufferedReader2, t);
                                throw t;
                            }
                            bufferedReader2.close();
                            final JSONObject jsonObject = new JSONObject(all);
                            return jsonObject;
                        }
                        finally {
                            // Runs on every exit once the connection exists, including the status
                            // exceptions above.
                            httpURLConnection.disconnect();
                        }
                    }
                }
            }
            // Reached when there is no session, or when the token is missing or blank.
            throw new LoginRequiredException();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is rethrown as it is. The declared
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
