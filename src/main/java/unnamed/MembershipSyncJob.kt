/*
 * Wraps one of three suspend actions, chosen by kind, so it can be run as a coroutine block. Kind
 * 0 syncs account status for the membership screen. Kind 1 registers an engine with the token. Any
 * other kind inserts a composing key event. The sync fetches membership data on Dispatchers.IO and
 * updates the screen only while the token still equals the activity's resumeCount. A
 * login-required failure also clears the stored account token, and other exceptions show a
 * localized sync-unavailable message.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MembershipSyncJob(
    private val kind: Int,
    private val target: Any,
    private val token: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The membership screen's sync: kind 0 with the request's id. */
    constructor(
        token: Int,
        activity: EdouMembershipActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(0, activity, token)

    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            // The target is cast with as, so a kind that does not match the target's type throws
            // ClassCastException.
            0 -> syncAccount(target as EdouMembershipActivity, token)
            1 -> (target as BuiltInEngineRegistry).engines.registerEngine(token)
            else -> (target as ComposingKeyEventOwner).repository.insertComposingKeyEvent(token)
        }
    }

    private suspend fun syncAccount(
        activity: EdouMembershipActivity,
        token: Int,
    ) {
        // Example: a sync started with token 3 after resumeCount rose to 4 changes no text.
        // LoginRequiredException is caught before the general handler.
        try {
            val membership: JSONObject = withContext(Dispatchers.IO) {
                (activity.lazyHolder.value as EdouApiClient).sendRequest("v1/commerce", null)
            }
            // Only the latest request may update the screen.
            if (token == activity.resumeCount) {
                activity.showAccountStatus(membership)
            }
        } catch (e: LoginRequiredException) {
            // The account token is cleared even when the request is stale.
            activity.accountToken = null
            if (token == activity.resumeCount) {
                // pickLocalized chooses among the four language variants for this activity.
                activity.statusView.text = LocaleStrings.pickLocalized(
                    activity,
                    "登入現有 TransHero 帳號，查看會員與贊助次數。",
                    "登录现有 TransHero 账号，查看会员与赞助次数。",
                    "TransHero アカウントでログインして利用状況を確認。",
                    "Sign in with your TransHero account to see membership and credits."
                )
            }
        } catch (e: Exception) {
            if (token == activity.resumeCount) {
                activity.statusView.text = LocaleStrings.pickLocalized(
                    activity,
                    "權益暫時無法同步，可稍後重試。草稿已保留。",
                    "权益暂时无法同步，可稍后重试。草稿已保留。",
                    "利用状況を同期できません。下書きは保存済みです。",
                    "Account sync is unavailable. Your draft is saved."
                )
            }
        }
    }
}
