package unnamed

import com.obvino.custom_keyboard.data.KeyboardLayout

/**
 * What the layout editor saves: its name, layout and input flags. The editor compares the current
 * state's snapshot with the last saved one to tell whether there are unsaved changes.
 */
data class EditorSnapshot(
    @JvmField val name: String,
    @JvmField val layout: KeyboardLayout,
    @JvmField val isRomaji: Boolean,
    @JvmField val isDirectMode: Boolean,
)
