package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector stage that hands every collected value on to downstream; payload and kind record
 * what the stage was built with.
 */
class ItemCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val payload: Any?,
    @JvmField val kind: Byte
) : FlowCollector<Any?> {
    constructor(downstream: FlowCollector<*>) : this(downstreamOf(downstream), null, 0)

    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun downstreamOf(collector: FlowCollector<*>): FlowCollector<Any?> = collector as FlowCollector<Any?>
    }
}
