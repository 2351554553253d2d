package com.obvino.core.domain.extensions

/**
 * The full-width form of a half-width ASCII character: '!'..'~' move to U+FF01..U+FF5E and the
 * space becomes the ideographic space; any other character is returned as it is.
 */
fun Char.toZenkaku(): Char = when (this) {
    in '!'..'~' -> this + 0xFEE0
    ' ' -> '\u3000'
    else -> this
}
