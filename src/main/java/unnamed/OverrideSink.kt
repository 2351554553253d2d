package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.flow.FlowCollector

/** Keeps each (placements, actions) pair of Sumire special-key overrides on the service (kind 1). */
class OverrideSink(
    private val service: IMEService,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : FlowCollector<Pair<Any?, Any?>> {
    override suspend fun emit(value: Pair<Any?, Any?>) {
        service.sumireSpecialKeyOverrides = value
    }
}
