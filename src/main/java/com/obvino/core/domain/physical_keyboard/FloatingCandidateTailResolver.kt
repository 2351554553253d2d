package com.obvino.core.domain.physical_keyboard

/**
 * The part of the composing text that a floating candidate leaves unconverted: a candidate for
 * the first length characters leaves the rest ("きょうは" with a 3-character candidate leaves "は").
 */
object FloatingCandidateTailResolver {
    fun resolveTail(text: String, length: Int): String = text.substring(length.coerceIn(0, text.length))
}
