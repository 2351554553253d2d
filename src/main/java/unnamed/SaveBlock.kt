package unnamed

import androidx.sqlite.SQLiteConnection
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem

/**
 * A write of one clipboard_history row through the clipboard DAO: kind 0 inserts the item and
 * gives its new id, kind 1 updates the stored row with the item's id.
 */
class SaveBlock(private val dao: StateHolder, private val item: ClipboardHistoryItem, private val kind: Int) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any =
        if (kind == 0) dao.firstListener.insertAndReturnId(connection, item) else dao.secondListener.handle(connection, item)
}
