/*
 * Yields one DictionaryBrowserRow for each distinct label of each key in a succinct index.
 * FilteredPairs walks the keys together with their value positions. For each key, rank/select on
 * packedEntries gives the range of its values, and each value's target yields either the key
 * itself or a string decoded from the pointer list. A LinkedHashSet drops repeated labels and
 * keeps them in first-seen order. The class is a function object, so a sequence builder can start
 * it directly as its block.
 */
package unnamed

import java.util.LinkedHashSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class KanaIndexCollector(
    val fsm: EnglishReadingIndex,
    val bits: SuccinctBitVector,
    val layout: SuccinctBitVector,
    val text: RangeIndex,
    val packedEntries: SuccinctBitVector,
    val strPtrList: EnglishWordIndex,
    val strList: SuccinctBitVector,
) : (SequenceScope<DictionaryBrowserRow>, Continuation<Unit>) -> Any? {

    // The dictionary browser runs this as a sequence builder block.
    private val block: suspend SequenceScope<DictionaryBrowserRow>.() -> Unit = { collect() }

    override fun invoke(scope: SequenceScope<DictionaryBrowserRow>, completion: Continuation<Unit>) =
        block.startCoroutineUninterceptedOrReturn(scope, completion)

    suspend fun SequenceScope<DictionaryBrowserRow>.collect() {
        val pairs = FilteredPairs(
            fsm.startBits,
            bits,
            fsm.labels.size,
            { fsm.charAt(it) },
            { fsm.valueAt(it, layout) },
        )
        for ((key, value) in pairs) {
            val labels = LinkedHashSet<String>()
            // This entry's values lie between the rank1 at its zero boundary and at the next one,
            // end exclusive, as in RangeIndex.getEntries.
            val rankAtTransitionIndex =
                packedEntries.rank1(packedEntries.select0(value.toInt())).toInt()
            val rankAtTransitionIndexPlusOne =
                packedEntries.rank1(packedEntries.select0(value.toInt() + 1)).toInt()
            // For example, if the two rank1 results are 5 and 8, entries 5, 6 and 7 are read;
            // equal ranks give an empty range and no rows for that key.
            for (valueIndex in rankAtTransitionIndex..<rankAtTransitionIndexPlusOne) {
                val shortValue = text.elements[valueIndex]
                val strPtr = text.targets[valueIndex]
                labels.add(
                    if (strPtr == -1) {
                        key
                    } else {
                        strPtrList.decode(strPtr, strList)
                    })
            }

            val flow = labels.iterator()
            while (flow.hasNext()) {
                val label = flow.next()
                yield(DictionaryBrowserRow(key, label))
            }
        }
    }
}
