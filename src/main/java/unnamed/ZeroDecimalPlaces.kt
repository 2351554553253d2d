package unnamed

/** The number rounded to a whole number. */
object ZeroDecimalPlaces : NumberFormatStyle() {
    override fun toString(): String = "ZeroDecimalPlaces"
}
