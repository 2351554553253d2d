package com.obvino.markdownhelperkeyboard.ime_service.state

/**
 * The keyboards the IME can show as tabs. name() is stored in the keyboard list setting, so a
 * constant keeps its name.
 */
enum class KeyboardType {
    TENKEY,
    QWERTY,
    ROMAJI,
    SUMIRE,
    GOJUON,
    MORSE,
    CUSTOM,
    SPLIT
}
