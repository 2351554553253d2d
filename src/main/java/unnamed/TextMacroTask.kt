package unnamed

import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The text macro screen's delete-all confirmation (kind 1, DialogClickListener kind 13): every
 * text_macro row is deleted off the main thread, then the list is read again.
 */
class TextMacroTask(
    private val fragment: TextMacroFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database = fragment.viewModel.repository.dao.database
        withContext(Dispatchers.IO) {
            performSuspending(database, false, true) { connection ->
                val statement = connection.prepare("DELETE FROM text_macro")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
        fragment.reloadMacros()
    }
}
