package unnamed

/** The number rounded half up to places decimal places. */
data class DecimalPlaces(@JvmField val places: Int) : NumberFormatStyle()
