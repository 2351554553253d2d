package unnamed

import android.net.Uri
import android.widget.Toast
import com.emysti.edou.R
import com.obvino.custom_keyboard.data.SumireSpecialKeyDirection
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Every direction is visited, not only those in the map; a direction with no assignment is handled
 * as a default SumireAction.
 */
internal suspend fun SumireHolder.saveSpecialKeyActions(state: SumireState) {
    for (direction in SumireSpecialKeyDirection.entries) {
        val assignment = state.actions[direction] ?: SumireAction()
        val type = assignment.kind
        // Only KEY_ACTION assignments are stored; any other type clears the stored row.
        if (type != SumireKind.KEY_ACTION) {
            repository.deleteAction(state.keyboardId, state.layoutId, state.keyId, direction.name)
        } else {
            repository.insertAction(
                SumireSpecialKeyActionOverride(
                    state.keyboardId,
                    state.layoutId,
                    state.keyId,
                    direction.name,
                    type.name,
                    assignment.extra,
                    null,
                    System.currentTimeMillis()
                )
            )
        }
    }
    // finished is set only after every direction has been written or deleted; an exception inside the
    // loop leaves it unset.
    this.state.update { it.copy(finished = true) }
}

internal suspend fun TextMacroFragment.exportTextMacro(uri: Uri) {
    runCatching {
        val macroName = withContext(Dispatchers.IO) {
            readMacroName()
        }
        // The name is read before anything is written, so a failure in readMacroName stops the
        // export before the uri is touched.
        withContext(Dispatchers.IO) {
            writeTextMacros(uri, macroName)
        }
    }.onSuccess {
        // The toast shows only when both IO steps complete; any failure goes to reportError
        // instead.
        Toast.makeText(
            requireContext(),
            R.string.text_macro_export_success,
            Toast.LENGTH_SHORT
        )
            .show()
    }.onFailure(::reportError)
}
