/*
 * Keeps one JSON session in shared preferences, stored as AES-GCM ciphertext under a secret key
 * held in the Android keystore. loadSession parses the stored record, decrypts it with the key
 * from getOrCreateKey and returns the JSON, or null when decryption fails. clearSessionIfToken
 * uses loadSession to remove the record only when its access token matches the one given. Both
 * methods hold the static lock, so the read and the conditional removal do not interleave, even
 * across instances.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import kotlin.text.Charsets;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

public final class EncryptedSessionStore {
    /**
     * Static, so every store instance shares one monitor. clearSessionIfToken re-enters it through
     * loadSession, which works because Java monitors are reentrant.
     */
    public static final Object lock = new Object();
    public final SharedPreferences prefs;

    public EncryptedSessionStore(Context context) {
        this.prefs = context.getSharedPreferences("edou_account", 0);
    }

    public final void clearSessionIfToken(String accessToken) {
        synchronized (lock) {
            JSONObject loadSession = loadSession();
            if (Equality.areEqual(loadSession != null ? loadSession.optString("access_token") : null, accessToken)) {
                // commit returns once the write has finished, while the lock is still held, so the
                // next loadSession no longer finds the record.
                this.prefs.edit().remove("session").commit();
            }
        }
    }

    // Returns the decrypted session, or null if none is stored or it cannot be decrypted.
    public final JSONObject loadSession() {
        JSONObject session;
        synchronized (lock) {
            String string = this.prefs.getString("session", null);
            session = null;
            if (string != null) {
                Object result;
                try {
                    // The stored value is a JSON object with a Base64 "iv" field and a Base64
                    // "data" ciphertext field; flag 2 is Base64.NO_WRAP.
                    JSONObject stored = new JSONObject(string);
                    Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
                    // Mode 2 is Cipher.DECRYPT_MODE, and 128 is the GCM authentication tag length
                    // in bits.
                    instance.init(2, getOrCreateKey(), new GCMParameterSpec(128, Base64.decode(stored.getString("iv"), 2)));
                    Charset charset = Charsets.UTF_8;
                    // A tag mismatch, a wrong key or bad Base64 throws here, and control goes to
                    // the Failure branch.
                    byte[] bytes = instance.doFinal(Base64.decode(stored.getString("data"), 2));
                    result = new JSONObject(new String(bytes, charset));
                } catch (Throwable th) {
                    // Any failure becomes a null return instead of an exception. This includes a
                    // freshly generated key that cannot open older ciphertext.
                    result = new Failure(th);
                }
                boolean failed = result instanceof Failure;
                if (!failed) {
                    session = (JSONObject) result;
                }
            }
        }
        return session;
    }

    public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        instance.load(null);
        // No password is used. A missing entry, or one that is not a SecretKey, leads to
        // generating a new key under the same fixed alias.
        Key key = instance.getKey("edou.account", null);
        SecretKey key2 = null;
        if (key instanceof SecretKey) {
            key2 = (SecretKey) key;
        }
        if (key2 != null) {
            return key2;
        }
        KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // The key is limited to encryption and decryption in GCM mode with no padding, matching
        // the transformation in loadSession. generateKey stores it in the keystore, so later calls
        // find it at the lookup above.
        instance2.init(new KeyGenParameterSpec.Builder("edou.account", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
        return instance2.generateKey();
    }
}
