package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes a value downstream only when it differs from the last one passed, as matcher judges;
 * the first value always passes. last holds Sentinels.UNSET until a value has been seen.
 */
class ChangeCollector(
    val last: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val matcher: (Any?, Any?) -> Boolean,
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val previous = last.element
        if (previous === Sentinels.UNSET || !matcher(previous, value)) {
            last.element = value
            downstream.emit(value)
        }
    }
}
