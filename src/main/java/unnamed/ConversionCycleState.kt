package unnamed

/** A step through the conversion variants: the input, its mode, the variants and the shown candidates. */
data class ConversionCycleState(
    val input: String,
    val mode: Any?,
    val variants: List<*>,
    val variantIndex: Int,
    val candidates: List<*>,
    val selectedIndex: Int
)
