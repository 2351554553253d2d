package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Looks up the candidates of input through the service's FetchValue; ImeSuspendTask4 runs it on Dispatchers.IO. */
class ImeLookupTask(
    val service: IMEService,
    val input: String,
    val completion: Continuation<Any?>?,
    val kind: Byte
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (service.fetchValueLazy.value as FetchValue).fetch(input, continuation)
}
