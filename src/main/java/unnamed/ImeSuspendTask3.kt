package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A candidate action's text job (CandidateActionHandler): kind 6 translates the candidate's text
 * through TranslationClient on the IO dispatcher.
 */
class ImeSuspendTask3(
    val service: IMEService,
    val completion: Continuation<Any?>?,
    val kind: Byte
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(text: Any?, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { withContext(Dispatchers.IO) { TranslationClient(service).translate(text as String) } }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/**
 * Runs a candidate action's job on the candidate's text: the progress message first, then the
 * result committed, or the empty or failure message. The committed result is a guess: no caller
 * says where it goes.
 */
@Suppress("UNCHECKED_CAST")
fun runCandidateAction(service: IMEService, candidate: Candidate2, inProgress: String, empty: String, failed: String, task: Function2<*, *, *>) {
    service.showMessage(inProgress)
    service.serviceScope.launch {
        val result = try {
            (task as suspend (Any?) -> Any?)(candidate.string)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            service.showMessage(failed)
            return@launch
        }
        val text = (result as? String)?.trim()
        if (text.isNullOrEmpty()) service.showMessage(empty) else service.commitText(text, 1)
    }
}
