package unnamed

/**
 * How a calculated or converted number is shown: automatically, with a fixed number of decimal
 * places, or with a number of significant digits.
 */
sealed class NumberFormatStyle
