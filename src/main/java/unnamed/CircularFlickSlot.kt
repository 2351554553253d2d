package unnamed

import com.obvino.custom_keyboard.data.CircularFlickDirection
import com.obvino.custom_keyboard.data.KeyboardInputMode

/** What a slot picked for a circular flick key puts there: nothing, its text, or a switch. */
enum class CircularFlickPickerType {
    NONE,
    INPUT,
    EMOJI,
    JAPANESE,
    ENGLISH,
    NUMBER,
    NEXT_IME,
    NEXT_TAB
}

/**
 * One saved circular-flick slot binding: the input mode and key it belongs to, its slot, what the
 * slot does and the text it types. A list of them is stored as JSON under PreferenceStore.slotKey.
 */
data class CircularFlickSlot(
    @JvmField val mode: KeyboardInputMode,
    @JvmField val identifier: String,
    @JvmField val direction: CircularFlickDirection,
    @JvmField val type: CircularFlickPickerType,
    @JvmField val text: String?
)
