package unnamed

import java.util.BitSet

/**
 * The (key, value) pairs of a trie stored as child-run bits with its succinct vector: every node
 * that has a value (valueAt not -1), with the key of labels from the root, in depth-first order.
 */
class FilteredPairs(
    val flags: BitSet,
    val bits: SuccinctBitVector,
    val labelCount: Int,
    val charAt: (Int) -> Char,
    val valueAt: (Int) -> Int,
) : Iterable<Pair<String, Int>> {

    override fun iterator(): Iterator<Pair<String, Int>> = sequence { walk(0, StringBuilder()) }.iterator()

    private suspend fun SequenceScope<Pair<String, Int>>.walk(node: Int, key: StringBuilder) {
        val value = valueAt(node)
        if (value != -1) yield(Pair(key.toString(), value))
        var child = Objects2.findChildStart(flags, node, bits.select0(bits.rank1(node)))
        while (child >= 0 && flags.get(child)) {
            val rank = bits.rank1(child)
            if (rank >= labelCount) return
            key.append(charAt(rank))
            walk(child, key)
            key.setLength(key.length - 1)
            child++
        }
    }
}
