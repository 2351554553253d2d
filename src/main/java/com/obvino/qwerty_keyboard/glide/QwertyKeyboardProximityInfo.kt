package com.obvino.qwerty_keyboard.glide

/**
 * The QWERTY keyboard's size and its average key size in pixels, which glide typing uses to
 * scale key positions and distances to the keyboard.
 */
data class QwertyKeyboardProximityInfo(
    val keyboardWidth: Int,
    val keyboardHeight: Int,
    val averageKeyWidth: Float,
    val averageKeyHeight: Float
)
