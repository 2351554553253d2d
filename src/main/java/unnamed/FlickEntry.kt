package unnamed

import com.obvino.custom_keyboard.data.FlickDirection
import com.obvino.custom_keyboard.data.KeyAction

/** One flick direction of a key in the key editor: its label, the text it types and its action. */
data class FlickEntry @JvmOverloads constructor(
    @JvmField val label: String? = null,
    @JvmField val direction: FlickDirection,
    @JvmField val output: String,
    @JvmField val action: KeyAction? = null,
) {
    companion object {
        /** The same entry with another action. */
        @JvmStatic
        fun copyWithAction(entry: FlickEntry, action: KeyAction?): FlickEntry = entry.copy(action = action)
    }
}
