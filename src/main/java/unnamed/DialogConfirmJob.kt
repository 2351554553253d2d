package unnamed

import com.obvino.markdownhelperkeyboard.edou.EdouLabActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The lab's share, started by the share dialog's positive button: the sample is sent by SuspendTask
 * kind 12 on the IO dispatcher, and the notice then tells the outcome, as the withdraw job (kind 11)
 * does for a withdrawal. The notice texts are written after the withdraw job's (a guess: the first
 * commit holds none for sharing).
 */
class DialogConfirmJob(
    private val activity: EdouLabActivity,
    private val source: String,
    private val candidates: ArrayList<*>,
    private val correction: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val notice = activity.noticeView!!
        notice.text = try {
            @Suppress("UNCHECKED_CAST")
            val send = SuspendTask(activity, source, candidates, correction, null) as suspend CoroutineScope.() -> Unit
            withContext(Dispatchers.IO, send)
            LocaleStrings.pickLocalized(activity, "已分享", "已分享", "共有しました", "Shared")
        } catch (e: Exception) {
            LocaleStrings.pickLocalized(activity, "分享未完成，請重試", "分享未完成，请重试",
                    "共有を再試行してください", "Sharing incomplete. Please retry.")
        }
    }
}
