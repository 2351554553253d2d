package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A view model's background job; kind picks it: 2 deletes the whole clipboard history, 12 deletes
 * every NG word, 19 loads the macro that the macro editor opened, 22 deletes every user dictionary
 * word and 24 every user template.
 */
class KeyboardCallbackTask(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val target: Any,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            // The clipboard DAO's delete-all statement (PutEntryAction kind 7).
            2 -> performSuspending((target as ClipboardHistoryViewModel).repository.dao.database, false, true, PutEntryAction(7))
            12 -> execute((target as NgWordViewModel).dao.database, "DELETE FROM ng_word")
            19 -> {
                val viewModel = target as MacroEditorViewModel
                // A new macro (id 0) has no row and keeps the empty editor state.
                if (viewModel.macroId != 0L) {
                    val macro = performSuspending(viewModel.repository.dao.database, true, false, DatabaseQueryFunction(viewModel.macroId, 17.toByte())) as TextMacro?
                    if (macro != null) {
                        viewModel.applyMacroData(macro)
                    }
                }
            }
            22 -> execute((target as UserDictionaryViewModel).repository.dao.getDatabase(), "DELETE FROM user_word")
            24 -> execute((target as UserTemplateViewModel).dao.database, "DELETE FROM user_template")
        }
    }

    private suspend fun execute(database: RoomDatabase, sql: String) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
