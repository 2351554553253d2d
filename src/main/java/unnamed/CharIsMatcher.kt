package unnamed

/** Matches one character, the separator of a split rule. */
class CharIsMatcher(@JvmField val match: Char) {
    fun matches(c: Char): Boolean = c == match
}
