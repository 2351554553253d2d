package unnamed

/** The best path through the conversion lattice: its candidates and the words of the path. */
data class BestPath(val candidates: List<Any?>, val path: List<String> = emptyList())
