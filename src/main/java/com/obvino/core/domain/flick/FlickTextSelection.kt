package com.obvino.core.domain.flick

/**
 * What a gesture on a flick key selected: the text it types (null or empty when none) and whether
 * it was a flick rather than a tap.
 */
data class FlickTextSelection(
    val text: String?,
    val isFlick: Boolean,
)
