/*
 * Reads the entry's contentPath first, then deletes the row, then removes the stored content from
 * repository.storage if a path was found.
 */
package unnamed

import androidx.room.util.performBlocking
import kotlinx.coroutines.CoroutineScope

/** Deletes one clipboard history entry and its stored content (ImeKeyHandler.delete, on IO). */
class TimedTask(
    private val repository: ImeKeyHandler,
    private val itemId: Long,
    private val completion: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database = repository.dao.database
        // Read-only and outside a transaction. The result is null when no row has this id or its
        // contentPath is NULL.
        val contentPath = performBlocking(database, true, false) { connection ->
            val statement = connection.prepare("SELECT contentPath FROM clipboard_history WHERE id = ?")
            try {
                statement.bindLong(1, itemId)
                if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
            } finally {
                statement.close()
            }
        }
        // Writable and inside a transaction. The path had to be read first because the row no
        // longer exists after this.
        performBlocking(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM clipboard_history WHERE id = ?")
            try {
                statement.bindLong(1, itemId)
                statement.step()
            } finally {
                statement.close()
            }
        }
        // Storage is touched only after the row is deleted, and only for entries that had stored
        // content.
        if (contentPath != null) {
            repository.storage.remove(contentPath)
        }
    }
}
