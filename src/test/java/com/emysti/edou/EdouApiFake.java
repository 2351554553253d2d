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
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Cipher;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONObject;
import unnamed.EncryptedSessionStore;

/**
 * Test-side fake of the Edou web API (the account and membership service, which is not rebuilt):
 * the app's HTTPS calls under https://api.service.example/edou/android/ are answered here from the
 * bodies that a test sets per path, and recorded. A path with no answer gets HTTP 404; no other
 * host is reached. The session that the account screen's sign-in stores is sealed with a key of the
 * device's key store, which the test JVM lacks: {@link DeviceKeyStore} stands in for it.
 */
final class EdouApiFake {
    private static final String BASE = "/edou/android/";
    /** Path under the API base (e.g. "auth_login") to the JSON body of its 200 answer. */
    static final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Path to the HTTP status that it answers instead (with its answer, if any, as the body); -1: the network fails. */
    static final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    /** Each call as "METHOD path body" (body empty for a GET), with "Authorization" values kept apart. */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    static final List<String> tokens = new CopyOnWriteArrayList<>();
    private static boolean installed;

    /** Clears the answers and the record and routes the app's https calls here (once per test JVM). */
    static synchronized void reset() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new DeviceKeyStore());
        answers.clear();
        statuses.clear();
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

    /** Test-side stand-in for the device's AndroidKeyStore (Robolectric has none): AES keys kept in memory by alias. */
    static final class DeviceKeyStore extends Provider {
        static final Map<String, Key> keys = new ConcurrentHashMap<>();

        public DeviceKeyStore() {
            super("AndroidKeyStore", 1.0, "test stand-in for the device key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException(); }
            @Override protected void engineInit(int size, SecureRandom random) { throw new UnsupportedOperationException(); }
            @Override protected SecretKey engineGenerateKey() {
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                keys.put(alias, key);
                return key;
            }
        }

        public static final class Store extends KeyStoreSpi {
            @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { keys.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
            @Override public void engineDeleteEntry(String alias) { keys.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
            @Override public int engineSize() { return keys.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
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
            if (connected) return;
            if (!"api.service.example".equals(url.getHost()) || !url.getPath().startsWith(BASE)) {
                throw new IOException("no network in tests: " + url);
            }
            String path = url.getPath().substring(BASE.length());
            requests.add(method + " " + path + " " + body.toString(StandardCharsets.UTF_8));
            String token = getRequestProperty("Authorization");
            if (token != null) tokens.add(token);
            Integer status = statuses.get(path);
            if (status != null && status < 0) throw new IOException("network unreachable: " + url);
            answer = answers.get(path);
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
