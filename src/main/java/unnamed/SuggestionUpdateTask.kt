package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The per-value action for the service's suggestion state: runImeStateUpdate for each request, with
 * lastStatus kept across requests. The state holds no request (null) until the first one.
 */
class SuggestionUpdateTask(
    private val service: IMEService,
    private val lastStatus: ValueHolder,
    private val binding: ImeWindowBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<Any?, Continuation<Unit>, Any?> {
    override fun invoke(value: Any?, continuation: Continuation<Unit>): Any? {
        val request = value as SuggestionRequest? ?: return Unit
        return suspend { runImeStateUpdate(service, lastStatus, binding, request) }
            .startCoroutineUninterceptedOrReturn(continuation)
    }
}
