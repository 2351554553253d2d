package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the service's input events for one input view: each is an (input, candidates) pair that
 * ImeCoroutine publishes, and its candidates are applied to the view. The stream starts empty (null).
 */
class InputEventCollector(
    private val service: IMEService,
    private val binding: ImeWindowBinding,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val event = value as Pair<*, *>? ?: return
        service.applyResult(binding, event.first as String, event.second as List<*>)
    }
}
