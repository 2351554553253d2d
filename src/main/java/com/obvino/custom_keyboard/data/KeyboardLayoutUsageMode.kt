package com.obvino.custom_keyboard.data

/**
 * What a custom layout is used for. serializedName is the text stored in keyboard_layouts.usageMode,
 * read back by KeyboardLayoutLoader4.parseUsageMode.
 */
enum class KeyboardLayoutUsageMode(val serializedName: String) {
    Normal("Normal"),
    Number("Number")
}
