package unnamed

import com.obvino.markdownhelperkeyboard.edou.EdouMembershipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * kind chooses the action: 0 syncs the account, 1 registers an engine, and any other value inserts
 * a composing key event. target must be the type cast for that kind.
 */
class MembershipSyncJob(
    private val kind: Int,
    private val target: Any,
    private val token: Int,
) {
    suspend fun run() {
        when (kind) {
            0 -> syncAccount(target as EdouMembershipActivity, token)
            1 -> (target as BuiltInEngineRegistry).engines.registerEngine(token)
            else -> (target as ComposingKeyEventOwner).repository.insertComposingKeyEvent(token)
        }
    }

    private suspend fun syncAccount(
        activity: EdouMembershipActivity,
        token: Int,
    ) {
        try {
            // The status fetch runs on the IO dispatcher; the view updates below run on the
            // caller's context.
            val membership: JSONObject = withContext(Dispatchers.IO) {
                activity.fetchAccountStatus()
            }
            // Only the latest request may update the screen.
            if (token == activity.resumeCount) {
                activity.showAccountStatus(membership)
            }
        } catch (e: TranslationQualityRegistry) {
            // The token is cleared even when the request is stale.
            activity.accountToken = null
            if (token == activity.resumeCount) {
                activity.statusView.text = registerBuiltInEngines.pickLocalized(
                    activity,
                    zhTW = "登入現有 TransHero 帳號，查看會員與贊助次數。",
                    zhCN = "登录现有 TransHero 账号，查看会员与赞助次数。",
                    ja = "TransHero アカウントでログインして利用状況を確認。",
                    en = "Sign in with your TransHero account to see membership and credits."
                )
            }
        } catch (e: Exception) {
            // Other failures keep the token, and stale requests leave the view alone.
            if (token == activity.resumeCount) {
                activity.statusView.text = registerBuiltInEngines.pickLocalized(
                    activity,
                    zhTW = "權益暫時無法同步，可稍後重試。草稿已保留。",
                    zhCN = "权益暂时无法同步，可稍后重试。草稿已保留。",
                    ja = "利用状況を同期できません。下書きは保存済みです。",
                    en = "Account sync is unavailable. Your draft is saved."
                )
            }
        }
    }
}
