package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType

/**
 * Keyboard selection screen state: the enabled keyboards in order and whether the list is in
 * edit mode, where rows can be dragged and removed. Leaving edit mode saves the list.
 */
data class KeyboardTabState(
    @JvmField val keyboards: List<KeyboardType> = emptyList(),
    @JvmField val editMode: Boolean = false
) {
    @JvmField val tabs: List<KeyboardType> = keyboards
    @JvmField val selectedKeyboard: List<KeyboardType> = keyboards
    @JvmField val reorderEnabled: Boolean = editMode
    @JvmField val items: List<KeyboardType> = keyboards
    @JvmField val enabled: Boolean = editMode

    companion object {
        /** Copy for Java callers; a set bit i in mask keeps field i from state. */
        @JvmStatic
        fun copyWith(state: KeyboardTabState, keyboards: List<KeyboardType>?, editMode: Boolean, mask: Int): KeyboardTabState =
            KeyboardTabState(
                if (mask and 1 != 0) state.keyboards else keyboards!!,
                if (mask and 2 != 0) state.editMode else editMode
            )
    }
}
