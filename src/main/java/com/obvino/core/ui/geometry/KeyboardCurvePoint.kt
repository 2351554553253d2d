/*
 * One curve sample: vertical offset plus tangent rotation in degrees.
 */
package com.obvino.core.ui.geometry

data class KeyboardCurvePoint(
    val offsetY: Float,
    val rotationDegrees: Float
)
