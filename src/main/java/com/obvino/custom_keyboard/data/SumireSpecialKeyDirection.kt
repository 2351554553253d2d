package com.obvino.custom_keyboard.data

/**
 * The tap and the four flick directions of a special key on the Sumire layout.
 */
enum class SumireSpecialKeyDirection {
    TAP,
    UP,
    RIGHT,
    DOWN,
    LEFT
}
