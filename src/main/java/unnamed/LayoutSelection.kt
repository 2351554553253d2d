package unnamed

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout

/** Picks the custom layout to show after the layout list changed, and whether to remember it. */
object LayoutSelection {
    /** The index of the first layout with stableId, or null when none has it. */
    @JvmStatic
    fun indexOfStableId(stableId: String, layouts: List<CustomKeyboardLayout>): Int? {
        val index = layouts.indexOfFirst { it.stableId == stableId }
        return if (index < 0) null else index
    }

    /**
     * Whether the selected layout's id is saved as the last custom layout: only while the user
     * asked to remember it, only for a layout that has a stable id, and not when the selection just
     * restored the remembered layout.
     */
    @JvmStatic
    fun shouldRemember(layout: CustomKeyboardLayout, remember: Boolean, reason: TabSelectionReason): Boolean {
        return remember && layout.stableId.isNotBlank() && reason != TabSelectionReason.InitialRestore
    }
}
