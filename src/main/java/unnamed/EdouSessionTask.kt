/*
 * Runs one account action for the account screen: a login, which sends the payload to auth_login
 * and stores the returned session encrypted, or a logout, which sends the stored token to
 * auth_logout and clears the session. The secondary constructors set variant to 0 for logout and 1
 * for login. invoke(obj) starts the suspend invoke() with a raw continuation, and both paths
 * notify the activity on the main thread and return an empty string.
 */
package unnamed

import android.util.Base64
import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity
import java.io.IOException
import javax.crypto.Cipher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class EdouSessionTask(
    private val variant: Byte,
    private val activity: EdouAccountActivity,
    private val payload: JSONObject,
) : SingleArgFunction {
    /** Logs out of the stored session. */
    constructor(
        session: JSONObject,
        activity: EdouAccountActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(0, activity, session)

    /** Logs in with the request (email and code). */
    constructor(
        activity: EdouAccountActivity,
        request: JSONObject,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(1, activity, request)

    /** Runs the task as a suspend function of no arguments, completing the continuation given. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? =
        (suspend { this@EdouSessionTask.invoke() }).startCoroutineUninterceptedOrReturn(obj as Continuation<String>)

    /**
     * Any variant other than 0 takes the login path.
     */
    suspend operator fun invoke(): String = when (variant) {
        0.toByte() -> invokeLogout()
        else -> invokeLogin()
    }

    private suspend fun invokeLogin(): String {
        val sessionStore = activity.`sessionStore$delegate`.value as EncryptedSessionStore
        val session = requestEdouApi(activity, "auth_login", payload)
        // Encrypt the session with AES-GCM and persist it as base64 iv + data
        synchronized(EncryptedSessionStore.lock) {
            val token = session.optString("access_token")
            // A blank token, or a user_id that is missing, zero or negative, makes require throw,
            // so nothing is stored and onLogin is not called.
            require(token.isNotBlank() && session.optLong("user_id") > 0L)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // Initialising in encrypt mode without parameters lets the cipher generate a fresh IV,
            // which is read back from cipher.iv and saved beside the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, EncryptedSessionStore.getOrCreateKey())
            val encrypted = cipher.doFinal(session.toString().toByteArray(Charsets.UTF_8))
            val stored = JSONObject()
                .put("iv", Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
                .put("data", Base64.encodeToString(encrypted, Base64.NO_WRAP))
            // commit writes synchronously and returns false on failure; that result becomes an
            // IOException before onLogin can run.
            if (!sessionStore.prefs.edit().putString("session", stored.toString()).commit()) {
                throw IOException("Session could not be saved")
            }
        }
        withContext(Dispatchers.Main) { activity.onLogin() }
        return ""
    }

    private suspend fun invokeLogout(): String {
        // getString throws if the payload has no access_token, so no request is made in that case.
        val token = payload.getString("access_token")
        requestEdouApi(activity, "auth_logout", accessToken = token)
        val sessionStore = activity.`sessionStore$delegate`.value as EncryptedSessionStore
        sessionStore.clearSessionIfToken(token)
        withContext(Dispatchers.Main) { activity.onLogout() }
        return ""
    }
}
