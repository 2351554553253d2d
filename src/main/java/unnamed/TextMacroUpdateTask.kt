package unnamed

import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores a text macro's enabled switch (SwitchFunction kind 14): the macro row is written back
 * with the new flag through the text macro DAO's update adapter (LayoutTransactionFunction mode 0).
 */
class TextMacroUpdateTask(
    private val fragment: TextMacroFragment,
    private val macro: TextMacro,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = fragment.viewModel.repository.dao
        val updated = TextMacro(macro.id, macro.name, macro.reading, macro.body, enabled)
        performSuspending(dao.database, false, true, LayoutTransactionFunction(dao, updated, 0))
    }
}
