package com.emysti.edou;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import android.content.Context;
import android.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import javax.crypto.Cipher;
import org.json.JSONObject;
import unnamed.EdouAuthApiKt;
import unnamed.EdouStandInServer;
import unnamed.EncryptedSessionStore;

/**
 * Test-side view of the Edou web API: the app's calls go to the stand-in server in stubs/ (EdouStandInServer, on
 * 127.0.0.1, which also installs the device key store stand-in); each call is recorded here, and a test may put
 * its own answer or status for a path (an error, a malformed body, a member's state) in place of the server's.
 * No other host is reached.
 */
final class EdouApiFake {
    private static final String BASE = "/edou/android/";
    /** Opens real connections to the stand-in (made before the https handler below is installed). */
    private static URL server;
    /** Path under the API base (e.g. "auth_login") to the JSON body of its 200 answer, in place of the server's. */
    static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Path to the HTTP status that it answers instead (with its answer, if any, as the body); -1: the network fails. */
    static final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    /** Each call as "METHOD path body" (body empty for a GET), with "Authorization" values kept apart. */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    static final List<String> tokens = new CopyOnWriteArrayList<>();
    /** Each call waits here once it is recorded, so that a test can act while the call still runs. */
    static volatile CountDownLatch held = new CountDownLatch(0);
    private static boolean installed;

    /** Clears the answers and the record, starts the stand-in server and routes the app's https calls through here. */
    static synchronized void reset() {
        String base;
        try {
            base = EdouStandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        answers.clear();
        statuses.clear();
        requests.clear();
        tokens.clear();
        held.countDown();
        if (!installed) {
            try {
                server = new URL(base);
            } catch (java.net.MalformedURLException e) {
                throw new IllegalStateException(e);
            }
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new FakeConnection(url);
                }
            } : null);
            installed = true;
        }
    }

    /** Signs in at the stand-in server through the app's account calls (a code sent, the printed code given back),
     * stores the session as the account screen does and clears the record; returns the session. */
    static JSONObject signIn(Context context, String email) throws Exception {
        EdouAuthApiKt.requestEdouApi(context, "auth_send_code", new JSONObject().put("email", email), null);
        JSONObject session = EdouAuthApiKt.requestEdouApi(context, "auth_login",
                new JSONObject().put("email", email).put("code", EdouStandInServer.lastCode()), null);
        storeSession(context, session);
        requests.clear();
        tokens.clear();
        return session;
    }

    /** Stores the session as the account screen's sign-in does: sealed with the store's key, kept in its preferences. */
    static void storeSession(Context context, JSONObject session) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, EncryptedSessionStore.getOrCreateKey());
        byte[] sealed = cipher.doFinal(session.toString().getBytes(StandardCharsets.UTF_8));
        JSONObject stored = new JSONObject().put("iv", Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP))
                .put("data", Base64.encodeToString(sealed, Base64.NO_WRAP));
        if (!new EncryptedSessionStore(context).prefs.edit().putString("session", stored.toString()).commit()) {
            throw new AssertionError("session not stored");
        }
    }

    private static final class FakeConnection extends HttpURLConnection {
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private String answer;
        private HttpURLConnection real;

        FakeConnection(URL url) {
            super(url);
        }

        @Override
        public void connect() throws IOException {
            if (connected) return;
            if (!url.getHost().equals(server.getHost()) || !url.getPath().startsWith(BASE)) {
                throw new IOException("no network in tests: " + url);
            }
            String path = url.getPath().substring(BASE.length());
            requests.add(method + " " + path + " " + body.toString(StandardCharsets.UTF_8));
            String token = getRequestProperty("Authorization");
            if (token != null) tokens.add(token);
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            Integer status = statuses.get(path);
            if (status != null && status < 0) throw new IOException("network unreachable: " + url);
            answer = answers.get(path);
            if (status == null && answer == null) {
                // the stand-in server answers, as it does for the running app
                real = (HttpURLConnection) new URL(server, url.toString()).openConnection();
                real.setRequestMethod(method);
                for (Map.Entry<String, List<String>> header : getRequestProperties().entrySet()) {
                    for (String value : header.getValue()) real.addRequestProperty(header.getKey(), value);
                }
                if (body.size() > 0) {
                    real.setDoOutput(true);
                    try (OutputStream out = real.getOutputStream()) {
                        body.writeTo(out);
                    }
                }
                status = real.getResponseCode();
                InputStream in = status < 400 ? real.getInputStream() : real.getErrorStream();
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                real.disconnect();
                if (status < 400) answer = text;
            }
            responseCode = status != null ? status : answer == null ? 404 : 200;
            connected = true;
        }

        @Override
        public OutputStream getOutputStream() {
            return body;
        }

        @Override
        public int getResponseCode() throws IOException {
            connect();
            return responseCode;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            if (answer == null) throw new IOException("HTTP 404");
            return new ByteArrayInputStream(answer.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public InputStream getErrorStream() {
            return new ByteArrayInputStream(new byte[0]);
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
