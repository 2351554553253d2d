package unnamed

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout

/** A one-time event of the keyboard list screen (UiUpdateCollector kind 14). */
sealed class FragmentEvent

/** Asks the user to confirm deleting a layout that other settings still name. */
class DeleteEvent(val layout: LayoutDeletion) : FragmentEvent()

/** A layout was deleted; the list shows it through its state, so the screen does nothing more. */
class LayoutDeleted(val layoutId: Long) : FragmentEvent()

/** A layout to delete, with the settings that name it. */
class LayoutDeletion(val layout: CustomKeyboardLayout, val references: List<LayoutReference>)

/** One setting that names a layout: what it sets and the screen it is on. */
data class LayoutReference(val targetName: String, val screenLabel: String)
