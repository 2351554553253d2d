package unnamed

/** The number as calculated, rounded only past 15 significant digits. */
object DefaultNumberFormat : NumberFormatStyle() {
    override fun toString(): String = "DefaultNumberFormat"
}
