package unnamed

import androidx.room.util.performBlocking
import kotlinx.coroutines.CoroutineScope

/** Pins or unpins one clipboard history entry (ImeKeyHandler.setPinned, on IO). */
class FlaggedTimedTask(
    private val repository: ImeKeyHandler,
    private val itemId: Long,
    private val pinned: Boolean,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        performBlocking(repository.dao.database, false, true) { connection ->
            val statement = connection.prepare("UPDATE clipboard_history SET isPinned = ? WHERE id = ?")
            try {
                statement.bindLong(1, if (pinned) 1L else 0L)
                statement.bindLong(2, itemId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
