package unnamed

import java.util.LinkedHashSet

private class KanaIndexCollector(
    val fsm: KanaIndex,
    val bits: SuccinctBitVector,
    val layout: SuccinctBitVector,
    val text: RangeIndex,
    val packedEntries: SuccinctBitVector,
    val strPtrList: ImageScaleTypeMap,
    val strList: SuccinctBitVector,
) {

    suspend fun SequenceScope<DictionaryBrowserRow>.collect() {
        val pairs = FilteredPairs(
            fsm.flags,
            bits,
            fsm.labels.size,
            { fsm.charAt(it) },
            { fsm.valueAt(it, layout) },
        )
        for ((key, value) in pairs) {
            // Keeps first-seen order and yields each distinct label once.
            val labels = LinkedHashSet<String>()
            // This entry's values lie between the rank0 at its zero boundary and at the next one,
            // end exclusive.
            val rankAtTransitionIndex =
                packedEntries.rank0(packedEntries.select0(value.toInt())).toInt()
            val rankAtTransitionIndexPlusOne =
                packedEntries.rank0(packedEntries.select0(value.toInt() + 1)).toInt()
            for (valueIndex in rankAtTransitionIndex..<rankAtTransitionIndexPlusOne) {
                val shortValue = text.shortValues[valueIndex]
                val strPtr = text.intValues[valueIndex]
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
