package unnamed

/**
 * Walks sequence piece by piece for DispatchHolder.splitSequence, cutting at each character that
 * the splitter's CharIsMatcher accepts; empty pieces are kept.
 */
class SplitIterator(splitter: DispatchHolder, owner: DispatchHolder, private val sequence: CharSequence) :
    Iterator<Any?> {
    private val matcher = splitter.target as CharIsMatcher
    private var start = 0

    override fun hasNext(): Boolean = start >= 0

    override fun next(): Any? {
        if (start < 0) throw NoSuchElementException()
        var end = start
        while (end < sequence.length && !matcher.matches(sequence[end])) end++
        val piece = sequence.subSequence(start, end).toString()
        start = if (end < sequence.length) end + 1 else -1
        return piece
    }
}
