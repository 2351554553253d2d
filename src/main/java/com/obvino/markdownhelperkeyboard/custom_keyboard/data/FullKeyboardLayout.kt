package com.obvino.markdownhelperkeyboard.custom_keyboard.data

/** A keyboard layout with its keys, each with its mappings, and its spacers. */
data class FullKeyboardLayout(
    val layout: CustomKeyboardLayout,
    val keys: List<KeyWithFlicks>,
    val spacers: List<SpacerDefinition>
)
