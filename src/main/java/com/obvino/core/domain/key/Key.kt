package com.obvino.core.domain.key

/**
 * The keys of the ten-key and gojuon keyboards: the kana rows (KeyA for the あ row and so on),
 * the punctuation key, the small/dakuten key and the side keys around them.
 */
enum class Key {
    KeyA,
    KeyKA,
    KeySA,
    KeyTA,
    KeyNA,
    KeyHA,
    KeyMA,
    KeyYA,
    KeyRA,
    KeyWA,
    KeyKutouten,
    KeyDakutenSmall,
    SideKeyPreviousChar,
    SideKeyCursorLeft,
    SideKeyCursorRight,
    SideKeySymbol,
    SideKeyInputMode,
    SideKeyDelete,
    SideKeySpace,
    SideKeyEnter;

    /** Whether the key types characters (and so can be flicked) rather than running a command. */
    val isCharacterKey: Boolean
        get() = ordinal <= KeyKutouten.ordinal
}
