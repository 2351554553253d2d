package unnamed

/** What one conversion produced: the lattice nodes it built and the candidates it returned. */
data class ConversionStats(val nodeCount: Int, val candidateCount: Int)
