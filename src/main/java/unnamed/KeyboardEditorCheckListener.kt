package unnamed

import android.widget.CompoundButton
import com.obvino.custom_keyboard.data.KeyboardLayoutUsageMode
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardEditorFragment
import kotlinx.coroutines.flow.update

/**
 * The keyboard editor's switches, by kind (as KeyboardEditorBinding names them): 0 romaji, 1
 * direct mode, 2 row and column delete buttons, 3 number usage of the layout.
 */
class KeyboardEditorCheckListener(
    private val fragment: KeyboardEditorFragment,
    private val kind: Byte,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.editorViewModel.stateFlow.update { state ->
            when (kind.toInt()) {
                0 -> state.copy(isRomaji = isChecked)
                1 -> state.copy(isDirectMode = isChecked)
                2 -> state.copy(showRowColumnDeleteButtons = isChecked)
                else -> state.copy(
                    layout = state.layout.copy(usageMode = if (isChecked) KeyboardLayoutUsageMode.Number else KeyboardLayoutUsageMode.Normal)
                )
            }
        }
    }
}
