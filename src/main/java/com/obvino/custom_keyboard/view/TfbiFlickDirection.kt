package com.obvino.custom_keyboard.view

/**
 * A tap, or one of the eight directions of a two-step (TFBI) or hierarchical flick. Mappings store
 * it by name.
 */
enum class TfbiFlickDirection {
    TAP,
    UP,
    UP_RIGHT,
    RIGHT,
    DOWN_RIGHT,
    DOWN,
    DOWN_LEFT,
    LEFT,
    UP_LEFT
}
