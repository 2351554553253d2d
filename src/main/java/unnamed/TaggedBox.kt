package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A tagged holder. Built with a flag it carries one value that a conversion fills (the run's
 * stats); built over a source flow it is that flow, passed on unchanged.
 */
class TaggedBox : Flow<Any?> {
    val kind: Byte
    var flag: Boolean = false
    var value: Any? = null
    var source: Flow<Any?>? = null

    constructor(kind: Byte, flag: Boolean) {
        this.kind = kind
        this.flag = flag
    }

    constructor(source: Flow<Any?>, kind: Byte) {
        this.kind = kind
        this.source = source
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source?.collect(collector)
    }
}
