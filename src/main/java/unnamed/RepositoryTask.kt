package unnamed

import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A repository write run in a view model's scope. Kind 7 stores an edited NG word of an
 * NgWordViewModel under its id and kind 8 deletes one by its id; the list follows through the view
 * model's ng_word flow. The delete goes through the repository's delete adapter (NgWordAction kind 1).
 */
class RepositoryTask(
    private val viewModel: Any?,
    private val item: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val model = viewModel as NgWordViewModel
                val word = item as NgWord
                performSuspending(model.dao.database, false, true) { connection ->
                    connection.prepare("UPDATE ng_word SET yomi = ?, tango = ?, matchMode = ? WHERE id = ?").use {
                        it.bindText(1, word.yomi)
                        it.bindText(2, word.tango)
                        it.bindText(3, word.matchMode.name)
                        it.bindLong(4, word.id.toLong())
                        it.step()
                    }
                }
            }
            8 -> {
                val model = viewModel as NgWordViewModel
                val word = item as NgWord
                performSuspending(model.dao.database, false, true, NgWordAction(model.repository, word, 1))
            }
        }
    }
}
