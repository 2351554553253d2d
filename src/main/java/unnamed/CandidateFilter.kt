package unnamed

/** Filters conversion candidates: words in excluded are dropped, and each word is kept once. */
class CandidateFilter(val excluded: Set<String> = emptySet()) {
    companion object {
        @JvmStatic
        fun filter(input: String, candidates: List<Any?>, options: CandidateFilter?): List<Any?> {
            val excluded = options?.excluded ?: emptySet()
            return candidates.filter { it != null && (if (it is Candidate2) it.string else it.toString()) !in excluded }.distinct()
        }
    }
}
