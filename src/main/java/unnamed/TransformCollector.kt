package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Collects a flow by running transform on the downstream collector for each value. */
class TransformCollector(
    val downstream: FlowCollector<Any?>,
    val transform: FlowTransform,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.transform(value)
    }
}
