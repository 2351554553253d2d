package com.obvino.core.ui.geometry

/**
 * Which way the arc bends: DOWN moves the far keys down, UP moves them up.
 */
enum class KeyboardCurveDirection {
    UP,
    DOWN
}
