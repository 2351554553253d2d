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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test-side fake of the Edou web API (the account and membership service, which is not rebuilt):
 * the app's HTTPS calls under https://api.service.example/edou/android/ are answered here from the
 * bodies that a test sets per path, and recorded. A path with no answer gets HTTP 404; no other
 * host is reached.
 */
final class EdouApiFake {
    private static final String BASE = "/edou/android/";
    /** Path under the API base (e.g. "auth_login") to the JSON body of its 200 answer. */
    static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Each call as "METHOD path body" (body empty for a GET), with "Authorization" values kept apart. */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    static final List<String> tokens = new CopyOnWriteArrayList<>();
    private static boolean installed;

    /** Clears the answers and the record and routes the app's https calls here (once per test JVM). */
    static synchronized void reset() {
        answers.clear();
        requests.clear();
        tokens.clear();
        if (!installed) {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new FakeConnection(url);
                }
            } : null);
            installed = true;
        }
    }

    private static final class FakeConnection extends HttpURLConnection {
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private String answer;

        FakeConnection(URL url) {
            super(url);
        }

        @Override
        public void connect() throws IOException {
            if (answer != null || responseCode == 404) return;
            if (!"api.service.example".equals(url.getHost()) || !url.getPath().startsWith(BASE)) {
                throw new IOException("no network in tests: " + url);
            }
            String path = url.getPath().substring(BASE.length());
            requests.add(method + " " + path + " " + body.toString(StandardCharsets.UTF_8));
            String token = getRequestProperty("Authorization");
            if (token != null) tokens.add(token);
            answer = answers.get(path);
            responseCode = answer == null ? 404 : 200;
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
