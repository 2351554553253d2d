package unnamed

import java.io.InputStream

/**
 * Reads a glide index: UTF-8 text with one lower-case word per line; blank lines are skipped. A
 * line that is not a single word of letters and apostrophes throws FormatException.
 */
class GlideIndexParser {
    fun parse(input: InputStream): List<String> {
        val words = ArrayList<String>()
        input.bufferedReader(Charsets.UTF_8).forEachLine { raw ->
            val line = raw.trim()
            if (line.isNotEmpty()) {
                if (!line.all { it.isLetter() || it == '\'' }) {
                    throw FormatException("Invalid glide index line: $line")
                }
                words.add(line.lowercase())
            }
        }
        return words
    }
}

/** Builds the lookup of a glide index. */
object GlideIndexes {
    /**
     * Groups the words by their first and last letter, the two keys a glide stroke starts and
     * ends on; "hello" is found under "ho". Order within a group is the index order.
     */
    @JvmStatic
    fun fromEntries(entries: List<String>): Map<String, List<String>> =
        entries.groupBy { "" + it.first() + it.last() }
}
