package unnamed

/**
 * What a conversion returns: its candidates, the best path when one was asked for, the trace map
 * (empty unless collected), and the stats of the run.
 */
data class ConversionResult(
    val candidates: List<Any?> = emptyList(),
    val bestPath: BestPath? = null,
    val trace: Map<Any?, Any?> = emptyMap(),
    val stats: ConversionStats? = null,
    val extra: Any? = null,
)
