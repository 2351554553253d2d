package unnamed

/** A word that PrefixWordMatcher expects right after its prefix; text is the word as written. */
data class Candidate3(@JvmField val text: String)
