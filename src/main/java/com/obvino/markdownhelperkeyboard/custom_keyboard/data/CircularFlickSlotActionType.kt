package com.obvino.markdownhelperkeyboard.custom_keyboard.data

/** What one slot of a circular flick key does: nothing, type text, switch maps or open emoji. */
enum class CircularFlickSlotActionType {
    NONE,
    INPUT,
    SWITCH_MAP,
    EMOJI_KEYBOARD
}
