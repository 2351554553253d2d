package unnamed

import com.obvino.custom_keyboard.data.KeyboardInputMode
import com.obvino.custom_keyboard.data.KeyboardLayout

/**
 * The state of the Sumire special key editor: the layout type (name) and input mode chosen, the
 * layout shown, and the stored key actions drawn over its keys.
 */
data class SumireEditorState(
    val name: String,
    val mode: KeyboardInputMode,
    val layout: KeyboardLayout?,
    val actions: List<SumireSpecialKeyActionOverride>,
)
