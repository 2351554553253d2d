package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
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
 * Runs a candidate action's job on the candidate's text: the progress message first, then
 * ConvertAndCommitJob, which puts the result in the candidate's place (CandidateTranslationUpdate,
 * as candidate type requestKind) or shows the empty or failure message. A newer action cancels it.
 */
@Suppress("UNCHECKED_CAST")
fun runCandidateAction(service: IMEService, candidate: Candidate2, position: Int, inProgress: String, empty: String, failed: String, requestKind: Int, task: Function2<*, *, *>) {
    service.translationJob?.cancel(null)
    service.showMessage(inProgress)
    val requestId = service.requestCounter.incrementAndGet()
    val input = service.currentInputText()
    service.setTranslating(true)
    service.translationJob = service.serviceScope.launch {
        ConvertAndCommitJob(task as suspend (String) -> String, candidate.string, empty, service, requestId, input, candidate, position, requestKind.toByte(), failed).run()
    }
}
