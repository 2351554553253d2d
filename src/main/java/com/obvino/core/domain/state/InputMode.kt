package com.obvino.core.domain.state

/** What the keys type: Japanese kana, English letters or numbers. */
sealed class InputMode {
    data object ModeJapanese : InputMode()
    data object ModeEnglish : InputMode()
    data object ModeNumber : InputMode()
}
