package unnamed

/**
 * Orders by base first and breaks ties by a second key that kind selects: 10 orders custom
 * zero-query groups by lookup key, 11 orders their entries by id, 25 to 27 order settings search
 * matches, 28 and 29 settings search entries. Other kinds add no second key.
 */
class ChainedComparator(private val base: Comparator<Any?>, private val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val first = base.compare(a, b)
        if (first != 0) {
            return first
        }
        return when (kind.toInt()) {
            10 -> (a as CustomZeroQueryGroup).lookupKey.compareTo((b as CustomZeroQueryGroup).lookupKey)
            11 -> (a as RecordItem).id.compareTo((b as RecordItem).id)
            // Settings search matches of one score: by title, then by where they lie, then by key.
            25 -> (a as ScoredEntry).entry.title.compareTo((b as ScoredEntry).entry.title)
            26 -> compareValues((a as ScoredEntry).entry.route, (b as ScoredEntry).entry.route)
            27 -> (a as ScoredEntry).entry.key.compareTo((b as ScoredEntry).entry.key)
            // Settings search entries of one category: by title, then by key.
            28 -> (a as SearchEntry).title.compareTo((b as SearchEntry).title)
            29 -> (a as SearchEntry).key.compareTo((b as SearchEntry).key)
            else -> 0
        }
    }
}
