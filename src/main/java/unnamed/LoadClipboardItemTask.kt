/*
 * Reads one row by id through Room's performBlocking as a read-only call outside a transaction,
 * then loads the file that the row's contentPath names. The row's type picks whether the file is
 * decoded as an image or read as text.
 */
package unnamed

import android.graphics.BitmapFactory
import androidx.room.util.performBlocking
import com.obvino.core.data.clipboard.ClipboardItem
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Loads one clipboard history entry with its content (on IO): a text entry's file is read as text,
 * an image entry's file decoded. A missing row or file gives ClipboardItem.Empty.
 */
class LoadClipboardItemTask(
    private val repository: ImeKeyHandler,
    private val itemId: Long,
    private val completion: Any?
) : suspend (CoroutineScope) -> ClipboardItem {
    override suspend fun invoke(scope: CoroutineScope): ClipboardItem {
        val row = performBlocking(repository.dao.database, true, false) { connection ->
            val statement = connection.prepare("SELECT itemType, contentPath, isPinned FROM clipboard_history WHERE id = ?")
            try {
                statement.bindLong(1, itemId)
                if (statement.step()) {
                    // A null itemType becomes null here. Any non-zero isPinned counts as pinned.
                    Triple(if (statement.isNull(0)) null else statement.getText(0), statement.getText(1), statement.getLong(2) != 0L)
                } else {
                    null
                }
            } finally {
                // The statement is closed whether step returns or throws.
                statement.close()
            }
        } ?: return ClipboardItem.Empty
        val file = File(row.second)
        if (!file.exists()) {
            return ClipboardItem.Empty
        }
        // itemType holds an enum constant's name, so only an exact IMAGE match decodes. Any other
        // type, or null, is read as text.
        return if (row.first == ClipboardItemType.IMAGE.name) {
            // decodeFile gives null for a file it cannot decode, which also ends in Empty.
            val bitmap = BitmapFactory.decodeFile(file.path) ?: return ClipboardItem.Empty
            ClipboardItem.Image(itemId, bitmap, row.third)
        } else {
            // readText reads the whole file into memory as UTF-8.
            ClipboardItem.Text(itemId, file.readText(), row.third)
        }
    }
}
