package com.obvino.core.domain.physical_keyboard

/** The input mode of a connected hardware keyboard; KANA types kana by the keys' kana labels. */
enum class PhysicalKeyboardInputMode {
    KANA
}
