/*
 * Awaits the write transaction before refreshing, so a refresh never precedes the write, and a
 * failure in the transaction skips the refresh; the scope argument is unused.
 */
package unnamed

import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope

/** ID を渡した書き込みトランザクションを実行し、その後で再読み込みを行う。 */
class FlowRefreshCollector(
    private val owner: CustomZeroQueryDictionaryViewModel,
    private val id: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val database = owner.repository.dao.database
        performSuspending(database, false, true, DatabaseQueryFunction(id.toLong(), 2))
        owner.refresher.refresh()
    }
}
