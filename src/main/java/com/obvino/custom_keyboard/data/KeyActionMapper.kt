package com.obvino.custom_keyboard.data

/**
 * Turns a [KeyAction] into the string that is stored for it and back. An action without data is
 * stored under its name; Text and MoveToCustomKeyboard add their text or target after a colon.
 */
object KeyActionMapper {
    private const val TEXT = "Text"
    private const val MOVE_TO_CUSTOM_KEYBOARD = "MoveToCustomKeyboard"

    /** Every action without data, in the order the key editor's action lists show them. */
    val fixedActions: List<KeyAction> =
        listOf(
            KeyAction.DoNothing, KeyAction.Space, KeyAction.CommitAndInsertSpace,
            KeyAction.ForceHalfWidthSpace, KeyAction.ForceFullWidthSpace, KeyAction.Convert,
            KeyAction.Enter, KeyAction.ForceNewLine, KeyAction.Tab, KeyAction.Escape,
            KeyAction.Backspace, KeyAction.Delete, KeyAction.DeleteUntilSymbol,
            KeyAction.DeleteAfterCursor, KeyAction.DeleteAfterCursorUntilSymbol,
            KeyAction.UndoLastDelete, KeyAction.Home, KeyAction.End, KeyAction.PageUp,
            KeyAction.PageDown, KeyAction.NextField, KeyAction.PreviousField, KeyAction.SelectLeft,
            KeyAction.SelectRight, KeyAction.MoveCursorLeft, KeyAction.MoveCursorRight,
            KeyAction.MoveCursorUp, KeyAction.MoveCursorDown, KeyAction.Cut, KeyAction.Copy,
            KeyAction.Paste, KeyAction.SelectAll, KeyAction.ToggleDakuten,
            KeyAction.ToggleDakutenOnly, KeyAction.ToggleHandakutenOnly, KeyAction.ToggleCase,
            KeyAction.ToggleKatakana, KeyAction.ShiftKey, KeyAction.CapLockKey, KeyAction.CtrlLock,
            KeyAction.AltLock, KeyAction.SwitchDirectMode, KeyAction.SwitchRomajiEnglish,
            KeyAction.SwitchToKanaLayout, KeyAction.SwitchToEnglishLayout,
            KeyAction.SwitchToNumberLayout, KeyAction.SwitchToNextIme, KeyAction.ShowEmojiKeyboard,
            KeyAction.MoveCustomKeyboardTab, KeyAction.VoiceInput
        )

    /** The fixed actions as the editors show them: each under its name, with no icon. */
    fun getDisplayActions(context: android.content.Context): List<unnamed.ActionResult> =
        fixedActions.map { unnamed.ActionResult(it, it.toString(), null) }

    private val byName: Map<String, KeyAction> = fixedActions.associateBy { it.toString() }

    fun fromKeyAction(action: KeyAction): String =
        when (action) {
            is KeyAction.Text -> "$TEXT:${action.text}"
            is KeyAction.MoveToCustomKeyboard -> "$MOVE_TO_CUSTOM_KEYBOARD:${action.stableId}"
            else -> action.toString()
        }

    /** Null for null or for a string that names no action. */
    fun toKeyAction(value: String?): KeyAction? {
        if (value == null) return null
        byName[value]?.let { return it }
        val colon = value.indexOf(':')
        if (colon < 0) return null
        val data = value.substring(colon + 1)
        return when (value.substring(0, colon)) {
            TEXT -> KeyAction.Text(data)
            MOVE_TO_CUSTOM_KEYBOARD -> KeyAction.MoveToCustomKeyboard(data)
            else -> null
        }
    }
}
