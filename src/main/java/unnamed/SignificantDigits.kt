package unnamed

/** The number rounded half up to digits significant digits. */
data class SignificantDigits(@JvmField val digits: Int) : NumberFormatStyle()
