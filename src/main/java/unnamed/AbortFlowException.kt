package unnamed

import kotlinx.coroutines.CancellationException

/**
 * Thrown by a collector to stop collecting once it has what it needs; owner is that collector, so
 * the code that started the collection can tell its own abort from another one.
 */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
