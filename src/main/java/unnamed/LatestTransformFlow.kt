package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The transform of a latest-value flow: it runs for each upstream value, and DictionaryBrowserCollector
 * (mode 0) cancels the run of the previous value before starting the next.
 */
class LatestTransformFlow(@JvmField val transform: suspend FlowCollector<Any?>.(Any?) -> Unit)
