package unnamed

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment
import kotlinx.coroutines.launch

/**
 * The macro editor's delete confirmation (kind 1, the only kind used): the macro's row is deleted
 * and the editor closes.
 */
class MacroDialogListener(
    private val fragment: TextMacroEditorFragment,
    private val kind: Byte,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            performSuspending(viewModel.repository.dao.database, false, true, DatabaseQueryFunction(viewModel.macroId, 18.toByte()))
        }
        fragment.findNavController().navigateUp()
    }
}
