package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The dictionary browser's rows of a Japanese dictionary, as a sequence builder block: each
 * reading of the reading trie in depth-first order, with each distinct word that its tokens read
 * as (found through metadata, in token order).
 */
class JapaneseEntrySource(
    val readingTable: PrefixTrie,
    val readingStarts: SuccinctBitVector,
    val readingEnds: SuccinctBitVector,
    val tokenTable: TokenArray,
    val tokenBits: SuccinctBitVector,
    val metadata: TripleDictionaryData,
) : (SequenceScope<DictionaryBrowserRow>, Continuation<Unit>) -> Any? {

    private val block: suspend SequenceScope<DictionaryBrowserRow>.() -> Unit = { walk(0, StringBuilder()) }

    override fun invoke(scope: SequenceScope<DictionaryBrowserRow>, completion: Continuation<Unit>) =
        block.startCoroutineUninterceptedOrReturn(scope, completion)

    private suspend fun SequenceScope<DictionaryBrowserRow>.walk(node: Int, reading: StringBuilder) {
        if (readingTable.terminalBits.get(node)) {
            val words = LinkedHashSet<Any?>()
            val text = reading.toString()
            tokenTable.forEachToken(readingTable.getValue(node, readingEnds), tokenBits, CollectingFunction(words, metadata, text))
            for (word in words) yield(DictionaryBrowserRow(text, word as String))
        }
        var child = Objects2.findChildStart(readingTable.childBits, node, readingStarts.select0(readingStarts.rank1(node)))
        while (child >= 0 && readingTable.childBits.get(child)) {
            val rank = readingStarts.rank1(child)
            if (rank >= readingTable.nodeCount()) return
            reading.append(readingTable.getChar(rank))
            walk(child, reading)
            reading.setLength(reading.length - 1)
            child++
        }
    }
}
