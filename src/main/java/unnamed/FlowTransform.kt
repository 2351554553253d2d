package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The block of a transform operator: it gets the downstream collector and one upstream value, and
 * emits whatever it makes of that value (SuspendTask kind 0 runs it for each value).
 */
typealias FlowTransform = suspend FlowCollector<Any?>.(Any?) -> Unit
