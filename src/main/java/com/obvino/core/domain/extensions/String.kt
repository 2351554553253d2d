package com.obvino.core.domain.extensions

/**
 * A half-width digit or ASCII symbol: '0'..'9' and the printable ASCII characters that are neither
 * letters nor digits.
 */
fun Char.isHalfWidthNumericSymbol(): Boolean =
    this in '!'..'~' && !(this in 'A'..'Z' || this in 'a'..'z')

/** The full-width form (U+FF01..U+FF5E) of a half-width digit or symbol, such as '１' or '＋'. */
fun Char.isFullWidthNumericSymbol(): Boolean =
    this in '\uFF01'..'\uFF5E' && (this - 0xFEE0).isHalfWidthNumericSymbol()

/** True for a non-empty text made only of full-width digits and symbols. */
fun String.isAllFullWidthNumericSymbol(): Boolean = isNotEmpty() && all { it.isFullWidthNumericSymbol() }

/** The text with every half-width ASCII character in its full-width form (see Char.toZenkaku). */
fun String.toZenkaku(): String = map { it.toZenkaku() }.joinToString("")
