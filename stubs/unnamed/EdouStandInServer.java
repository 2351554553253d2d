package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Edou web server (the account, translation, membership and learning service, which can't be had
 * here): the JDK's HTTPS server on 127.0.0.1 with a self-signed certificate made at start. Its answers are computed
 * from the requests and its state is kept while it runs: sign-in codes (printed to its log), tokens, the day's
 * quotas and the stored learning batches. The translation and the correction are a plain stand-in computed from the
 * text. {@link #start()} starts it once, points the "edou.server" setting (read by {@code EdouAuthApiKt.edouUrl})
 * at it, makes the HTTPS clients trust its certificate and installs the key store stand-in {@link DeviceKeyStore}.
 */
public final class EdouStandInServer {
    /** The daily allowance of each kind, as the membership screen tells it. */
    static final int DAILY_QUOTA = 10;
    /** The quotas start again at midnight Japan time, as the membership screen tells. */
    static final ZoneId JAPAN = ZoneId.of("Asia/Tokyo");
    private static String base;
    /** Email to the code last sent for it. */
    static final Map<String, String> codes = new HashMap<>();
    /** Email to user id. */
    static final Map<String, Long> users = new HashMap<>();
    /** Live access token to its email. */
    static final Map<String, String> tokens = new HashMap<>();
    /** "email day kind" to what is left of that day's quota. */
    static final Map<String, Integer> quotas = new HashMap<>();
    /** Batch id to its deletion token. */
    static final Map<String, String> batches = new HashMap<>();
    /** Emails whose purchase was accepted. */
    static final Set<String> members = new HashSet<>();
    /** Purchase tokens that the store reported; the billing stand-in makes none (only test code may add one). */
    public static final Set<String> purchaseTokens = new HashSet<>();
    /** The code printed last. */
    static String lastCode;

    private EdouStandInServer() {
    }

    /** Starts the server (once) and points the app at it; returns its base address. */
    public static synchronized String start() throws Exception {
        if (base == null) {
            File dir = Files.createTempDirectory("edou-server").toFile();
            File store = new File(dir, "server.p12");
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "edou", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "edou-stand-in")
                    .redirectErrorStream(true).start();
            byte[] output = keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) throw new IllegalStateException(new String(output, StandardCharsets.UTF_8));
            char[] password = "edou-stand-in".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password);
            }
            store.delete();
            dir.delete();
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext serverContext = SSLContext.getInstance("TLS");
            serverContext.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
            server.createContext("/edou/android/", EdouStandInServer::handle);
            server.start();
            // the clients trust this certificate
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("edou", keys.getCertificate("edou"));
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trusted);
            SSLContext clientContext = SSLContext.getInstance("TLS");
            clientContext.init(null, trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
            base = "https://127.0.0.1:" + server.getAddress().getPort();
            System.out.println("Edou stand-in server at " + base);
        }
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new DeviceKeyStore());
        System.setProperty("edou.server", base);
        return base;
    }

    /** The code that the log printed last. */
    public static synchronized String lastCode() {
        return lastCode;
    }

    private static void handle(HttpExchange exchange) {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().substring("/edou/android/".length());
            byte[] in = exchange.getRequestBody().readAllBytes();
            JSONObject body = in.length == 0 ? new JSONObject() : new JSONObject(new String(in, StandardCharsets.UTF_8));
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
            Object[] answer;
            synchronized (EdouStandInServer.class) {
                answer = answer(exchange.getRequestMethod(), path, body, token,
                        exchange.getRequestHeaders().getFirst("X-Edou-Deletion-Token"));
            }
            byte[] out = String.valueOf(answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders((Integer) answer[0], out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        } catch (Exception e) {
            System.out.println("Edou stand-in server: " + e);
        }
    }

    /** The status and JSON body for one request. */
    static Object[] answer(String method, String path, JSONObject body, String token, String deletionToken) throws Exception {
        String email = token == null ? null : tokens.get(token);
        switch (path) {
            case "auth_send_code": {
                String address = body.optString("email").trim().toLowerCase();
                if (!address.matches("[^@\\s]+@[^@\\s]+")) return error(400, "invalid_email");
                String code = String.format("%06d", new SecureRandom().nextInt(1_000_000));
                codes.put(address, code);
                lastCode = code;
                System.out.println("Edou stand-in server: sign-in code for " + address + ": " + code);
                return ok(new JSONObject().put("ok", true));
            }
            case "auth_login": {
                String address = body.optString("email").trim().toLowerCase();
                if (address.isEmpty() || !body.optString("code").equals(codes.get(address))) return error(401, "invalid_code");
                codes.remove(address);
                Long user = users.get(address);
                if (user == null) users.put(address, user = (long) users.size() + 1);
                String issued = UUID.randomUUID().toString();
                tokens.put(issued, address);
                return ok(new JSONObject().put("access_token", issued).put("user_id", user).put("email", address));
            }
            case "auth_logout":
                if (email == null) return error(401, "unauthorized");
                tokens.remove(token);
                return ok(new JSONObject().put("ok", true));
            case "v1/translate":
            case "v1/correct": {
                if (email == null) return error(401, "unauthorized");
                boolean correct = path.equals("v1/correct");
                String key = email + " " + LocalDate.now(JAPAN) + " " + (correct ? "correction" : "translation");
                int left = quotas.getOrDefault(key, DAILY_QUOTA);
                // membership takes priority over the free quota
                if (!members.contains(email)) {
                    if (left <= 0) return error(402, "quota_exhausted");
                    quotas.put(key, left - 1);
                }
                String text = body.optString("text").trim();
                String target = body.optString("target", "ja");
                return ok(correct ? corrections(text, target) : new JSONObject().put("target", target).put("translation", translate(text)));
            }
            case "v1/commerce":
                if (email == null) return error(401, "unauthorized");
                return ok(new JSONObject().put("active", members.contains(email))
                        .put("appAccountToken", UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString())
                        .put("dailyTranslationRemaining", quotas.getOrDefault(email + " " + LocalDate.now(JAPAN) + " translation", DAILY_QUOTA))
                        .put("dailyCorrectionRemaining", quotas.getOrDefault(email + " " + LocalDate.now(JAPAN) + " correction", DAILY_QUOTA))
                        .put("cloudCredits", 0).put("companionRewards", new JSONArray()).put("environment", "Production"));
            case "v1/commerce/google":
                if (email == null) return error(401, "unauthorized");
                if (!purchaseTokens.contains(body.optString("purchaseToken"))) return error(400, "unknown_purchase");
                members.add(email);
                return ok(new JSONObject().put("active", true).put("cloudCredits", 0).put("environment", "Production"));
            case "v1/learning/batches":
                if (!"POST".equals(method)) return error(405, "method");
                String id = body.optString("batchID");
                if (id.isEmpty() || body.optString("deletionToken").isEmpty() || body.optJSONArray("events") == null) {
                    return error(400, "invalid_batch");
                }
                batches.put(id, body.getString("deletionToken"));
                return new Object[] {201, new JSONObject().put("batchID", id).put("events", body.getJSONArray("events").length())};
            default:
                if (path.startsWith("v1/learning/batches/") && "DELETE".equals(method)) {
                    String batch = path.substring("v1/learning/batches/".length());
                    if (!batches.containsKey(batch)) return error(404, "unknown_batch");
                    if (!batches.get(batch).equals(deletionToken)) return error(403, "wrong_deletion_token");
                    batches.remove(batch);
                    return ok(new JSONObject().put("deleted", batch));
                }
                return error(404, "not_found");
        }
    }

    /** Stand-in translation: the text with Chinese punctuation written as Japanese punctuation. */
    static String translate(String text) {
        return text.replace('，', '、').replace(',', '、').replace('.', '。').replace('?', '？').replace('!', '！');
    }

    /** Stand-in corrections: the text with its spaces dropped and a closing 。, and the same in hiragana. */
    static JSONObject corrections(String text, String target) throws Exception {
        String tidy = text.replaceAll("\\s+", "");
        if (!tidy.isEmpty() && "。．.！？!?".indexOf(tidy.charAt(tidy.length() - 1)) < 0) tidy += "。";
        StringBuilder hiragana = new StringBuilder();
        for (char c : tidy.toCharArray()) hiragana.append(c >= 'ァ' && c <= 'ヶ' ? (char) (c - 0x60) : c);
        JSONArray candidates = new JSONArray()
                .put(new JSONObject().put("text", tidy).put("reading", hiragana).put("note", "punctuation").put("meaning", text));
        if (!hiragana.toString().equals(tidy)) {
            candidates.put(new JSONObject().put("text", hiragana.toString()).put("reading", hiragana).put("note", "kana").put("meaning", text));
        }
        return new JSONObject().put("target", target).put("candidates", candidates);
    }

    private static Object[] ok(JSONObject body) {
        return new Object[] {200, body};
    }

    private static Object[] error(int status, String error) throws Exception {
        return new Object[] {status, new JSONObject().put("error", error)};
    }
}
