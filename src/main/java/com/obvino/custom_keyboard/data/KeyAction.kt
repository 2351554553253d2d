/*
 * Defines every action a custom key can run. Text and MoveToCustomKeyboard carry a value and
 * compare by it, while the rest are data objects with one instance each and their name as
 * toString. KeyActionMapper stores a fixed action by that name and rebuilds it through
 * fixedActions. Renaming an object therefore stops stored layouts from reading it back, and an
 * object left out of fixedActions can neither be read back nor listed in the editor.
 */
package com.obvino.custom_keyboard.data

/**
 * What a custom key does when it fires: commit a text, or one of the fixed editing, mode and
 * keyboard actions. Actions without data are single objects, so callers compare them by identity.
 */
sealed class KeyAction {
    /** Commits the given text. */
    data class Text(val text: String) : KeyAction()

    /** Opens the custom layout whose stableId is given. */
    data class MoveToCustomKeyboard(val stableId: String) : KeyAction()

    /**
     * automaticDoubleTapPolicy treats this like having no tap action, so a key with this tap and a
     * double-tap binding fires its single tap at once.
     */
    data object DoNothing : KeyAction()
    data object Space : KeyAction()
    data object CommitAndInsertSpace : KeyAction()
    data object ForceHalfWidthSpace : KeyAction()
    data object ForceFullWidthSpace : KeyAction()
    data object Convert : KeyAction()
    data object Enter : KeyAction()
    data object ForceNewLine : KeyAction()
    data object Tab : KeyAction()
    data object Escape : KeyAction()
    data object Backspace : KeyAction()
    data object Delete : KeyAction()
    data object DeleteUntilSymbol : KeyAction()
    data object DeleteAfterCursor : KeyAction()
    data object DeleteAfterCursorUntilSymbol : KeyAction()
    data object UndoLastDelete : KeyAction()
    data object Home : KeyAction()
    data object End : KeyAction()
    data object PageUp : KeyAction()
    data object PageDown : KeyAction()
    data object NextField : KeyAction()
    data object PreviousField : KeyAction()
    data object SelectLeft : KeyAction()
    data object SelectRight : KeyAction()
    data object MoveCursorLeft : KeyAction()
    data object MoveCursorRight : KeyAction()
    data object MoveCursorUp : KeyAction()
    data object MoveCursorDown : KeyAction()
    data object Cut : KeyAction()
    data object Copy : KeyAction()
    data object Paste : KeyAction()
    data object SelectAll : KeyAction()
    data object ToggleDakuten : KeyAction()
    data object ToggleDakutenOnly : KeyAction()
    data object ToggleHandakutenOnly : KeyAction()
    data object ToggleCase : KeyAction()
    data object ToggleKatakana : KeyAction()
    data object ShiftKey : KeyAction()
    data object CapLockKey : KeyAction()
    data object CtrlLock : KeyAction()
    data object AltLock : KeyAction()
    data object SwitchDirectMode : KeyAction()
    data object SwitchRomajiEnglish : KeyAction()
    data object SwitchToKanaLayout : KeyAction()
    data object SwitchToEnglishLayout : KeyAction()
    data object SwitchToNumberLayout : KeyAction()
    data object SwitchToNextIme : KeyAction()
    data object ShowEmojiKeyboard : KeyAction()
    /**
     * Unlike MoveToCustomKeyboard, this carries no layout id, so it is stored under its bare name
     * with no colon.
     */
    data object MoveCustomKeyboardTab : KeyAction()
    /**
     * This is last in fixedActions as well, and the editor lists actions in that list's order, not
     * in the order declared here.
     */
    data object VoiceInput : KeyAction()
}
