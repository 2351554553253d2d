package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of a flow moved to another context: each value is handed to downstream on context
 * (UiUpdateCollector kind 10).
 */
class TaskHolder(val context: CoroutineContext, private val downstream: FlowCollector<Any?>) {
    suspend fun run(value: Any?) {
        downstream.emit(value)
    }
}
