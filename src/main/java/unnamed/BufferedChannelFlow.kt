/*
 * Exposes a MutableStateFlow of IntArray as a Flow, passing every collector through an
 * ItemCollector wrapper; the secondary constructor starts from a zero-filled array of the given
 * size.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class BufferedChannelFlow(
    val stateFlow: MutableStateFlow<IntArray>
) : Flow<IntArray> {

    constructor(size: Int) : this(MutableStateFlow(IntArray(size)))

    /**
     * Collecting a StateFlow never completes normally, so this suspends until cancelled, as the
     * Nothing return type states.
     */
    suspend fun emit(value: DictionaryBrowserCollector): Nothing {
        stateFlow.collect(value)
    }

    override suspend fun collect(collector: FlowCollector<IntArray>) {
        stateFlow.collect(ItemCollector(collector))
    }
}
