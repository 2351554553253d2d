package unnamed

import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.ng_word.database.NgWord
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the NG words read from an import file, one ng_word row each in one write transaction,
 * run in the view model's scope; the list follows through the view model's ng_word flow.
 */
class NgWordImportJob(
    private val words: List<*>,
    private val viewModel: NgWordViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        performSuspending(viewModel.dao.database, false, true) { connection ->
            connection.prepare("INSERT INTO ng_word (yomi, tango, matchMode) VALUES (?, ?, ?)").use { statement ->
                for (item in words) {
                    val word = item as NgWord
                    statement.bindText(1, word.yomi)
                    statement.bindText(2, word.tango)
                    statement.bindText(3, word.matchMode.name)
                    statement.step()
                    statement.reset()
                }
            }
        }
    }
}
