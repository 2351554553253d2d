package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector a flow body emits to: it hands each value to the downstream collector and keeps
 * the context the collection was started in.
 */
class ScopedCollector(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val collectContext: CoroutineContext
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }

    /** This collector keeps no intercepted continuation of its own, so there is nothing to release. */
    fun releaseIntercepted() {
    }
}
