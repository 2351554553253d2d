/*
 * Wraps a downstream collector in one of two modes. Distinct mode stores each value in the shared
 * FileRef and forwards it only when it differs from the stored one. The other mode forwards every
 * value and stores any exception thrown downstream in the FileRef before rethrowing it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

private class DistinctEmitter private constructor(
    private val distinct: Boolean,
    val downstream: FlowCollector<Any?>,
    val originalRef: FileRef,
) : FlowCollector<Any?> {

    constructor(owner: TransformingFlow, originalRef: FileRef, downstream: FlowCollector<Any?>) :
        this(true, downstream, originalRef)

    constructor(downstream: FlowCollector<Any?>, originalRef: FileRef) :
        this(false, downstream, originalRef)

    override suspend fun emit(value: Any?) {
        if (distinct) {
            // Forwards a value only when it differs from the previously forwarded one.
            val previous = this.originalRef.value
            // The NULL sentinel lets the next value through without an equality check, so a null
            // value is still forwarded.
            if (previous === NULL || previous != value) {
                this.originalRef.value = value
                this.downstream.emit(value)
            }
            return
        }
        // Records the downstream failure before rethrowing it.
        try {
            this.downstream.emit(value)
        } catch (t: Throwable) {
            this.originalRef.value = t
            throw t
        }
    }
}
