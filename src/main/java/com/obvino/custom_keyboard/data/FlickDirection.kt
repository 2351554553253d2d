package com.obvino.custom_keyboard.data

/**
 * The direction of one flick mapping, stored in flick_mappings.flickDirection by name.
 */
enum class FlickDirection {
    TAP,
    DOWN,
    UP,
    UP_RIGHT,
    UP_LEFT,
    UP_RIGHT_FAR,
    UP_LEFT_FAR
}
