package unnamed

import android.util.Base64
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity
import java.io.IOException
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class EdouSessionTask(
    private val variant: Byte,
    private val activity: EdouAccountActivity,
    private val payload: JSONObject,
) {
    /**
     * Variant 0 logs out; every other value logs in.
     */
    suspend operator fun invoke(): String = when (variant) {
        0.toByte() -> invokeLogout()
        else -> invokeLogin()
    }

    private suspend fun invokeLogin(): String {
        val sessionStore = activity.sessionStore
        val session = requestEdouApi(activity, "auth_login", payload)
        // Encrypt the session with AES-GCM and persist it as base64 iv + data
        synchronized(EdouSessionStore.lock) {
            val token = session.optString("access_token")
            // Throws before anything is encrypted or written, so a session without a token or a
            // positive user id never reaches storage.
            require(token.isNotBlank() && session.optLong("user_id") > 0L)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, EdouSessionStore.secretKey())
            // The cipher was given no IV, so it generates one on init; that IV is stored beside
            // the data for decryption.
            val encrypted = cipher.doFinal(session.toString().toByteArray(Charsets.UTF_8))
            val stored = JSONObject()
                .put("iv", Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
                .put("data", Base64.encodeToString(encrypted, Base64.NO_WRAP))
            // commit() reports failure synchronously, so onLogin only runs once the session is
            // really saved.
            if (!sessionStore.prefs.edit().putString("session", stored.toString()).commit()) {
                throw IOException("Session could not be saved")
            }
        }
        withContext(Dispatchers.Main) { activity.onLogin() }
        return ""
    }

    private suspend fun invokeLogout(): String {
        val token = payload.getString("access_token")
        // If the logout request throws, the stored session is kept and onLogout is not called.
        requestEdouApi(activity, "auth_logout", accessToken = token)
        val sessionStore = activity.sessionStore
        sessionStore.clearSessionIfToken(token)
        withContext(Dispatchers.Main) { activity.onLogout() }
        return ""
    }
}
