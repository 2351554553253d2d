package unnamed

import android.view.View
import com.obvino.custom_keyboard.data.KeyboardLayoutUsageMode
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 2: shows each editor state on the keyboard editor's views while the view lives (the name,
 * the layout's keys, the switches, the row and column delete buttons, and the placement panel while placing).
 */
class KeyboardEditorSuspendLambda(
    private val fragment: KeyboardEditorFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editorViewModel.stateFlow.collect { state ->
            val binding = fragment.binding ?: return@collect
            // The name is set only when it differs, so typing keeps the cursor where it is.
            if (binding.keyboardNameEditText.text?.toString() != state.name) {
                binding.keyboardNameEditText.setText(state.name)
            }
            binding.optionSwitch0.isChecked = state.isRomaji
            binding.optionSwitch1.isChecked = state.isDirectMode
            binding.optionSwitch2.isChecked = state.showRowColumnDeleteButtons
            // while a key or spacer is being placed, a tapped key gives the place (SwitchingClickListener kind 6)
            // and the view shows the preview with the item at its place (placeItem); after Done or Cancel, the layout
            binding.flickKeyboardView.editMode = state.editorMode != DefaultState
            binding.flickKeyboardView.setKeyboard(
                if (state.editorMode != DefaultState) state.previewLayout ?: state.layout else state.layout)
            binding.optionSwitch3.isChecked = state.layout.usageMode == KeyboardLayoutUsageMode.Number
            val deleteVisibility = if (state.showRowColumnDeleteButtons) View.VISIBLE else View.GONE
            binding.actionButton6.visibility = deleteVisibility
            binding.actionButton8.visibility = deleteVisibility
            binding.editModePanel.visibility =
                if (state.editorMode != DefaultState || state.previewLayout != null) View.VISIBLE else View.GONE
        }
    }
}
