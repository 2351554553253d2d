package unnamed

/**
 * One call to the conversion engine: the input reading, the search the mode picks, and the
 * settings of that search. withBestPath asks for the best path as well as the candidates, and
 * collectTrace for the trace map.
 */
class ConversionQuery(
    val input: String,
    val mode: ConversionMode,
    val limit: Int,
    val exclusions: Set<String>,
    val userStore: Any?,
    val dictionary: Any?,
    val nBest: Int,
    val beamWidth: Int,
    val maxLength: Int,
    val useLearning: Boolean,
    val useUserDictionary: Boolean,
    val usePrediction: Boolean,
    val pathOptions: PathOptions,
    val filterOptions: CandidateFilter?,
    val collectTrace: Boolean,
    val withBestPath: Boolean,
)
