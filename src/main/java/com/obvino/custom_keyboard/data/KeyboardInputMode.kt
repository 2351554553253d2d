package com.obvino.custom_keyboard.data

/**
 * The input mode that a custom layout's keys are shown for. Saved settings match a mode by name.
 */
enum class KeyboardInputMode {
    HIRAGANA,
    ENGLISH,
    SYMBOLS
}
