/*
 * Computed split gap and required height, both in pixels.
 */
package com.obvino.core.ui.geometry

data class KeyboardGeometryResult(
    val splitGapPx: Float,
    val requiredHeightPx: Float
)
