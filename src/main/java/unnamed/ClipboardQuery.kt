/*
 * Turns each row of clipboard_history into a ClipboardHistoryItem, mapping the stored itemType
 * name back to ClipboardItemType and the integer isPinned column to a boolean.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.obvino.markdownhelperkeyboard.clipboard_history.database.ClipboardHistoryItem

/** Reads the clipboard history through the clipboard DAO's connection, newest entry first. */
class ClipboardQuery(private val dao: StateHolder, private val kind: Byte) : (SQLiteConnection) -> List<ClipboardHistoryItem> {
    override fun invoke(connection: SQLiteConnection): List<ClipboardHistoryItem> {
        // The column order in this SELECT fixes the indexes 0 to 5 read below, so adding or
        // reordering columns means updating each getter.
        val statement = connection.prepare(
            "SELECT id, itemType, preview, contentPath, timestamp, isPinned FROM clipboard_history ORDER BY timestamp DESC"
        )
        try {
            val items = ArrayList<ClipboardHistoryItem>()
            while (statement.step()) {
                // A null itemType stays null, while an unknown name makes valueOf throw; the
                // finally block still closes the statement.
                items.add(
                    ClipboardHistoryItem(
                        id = statement.getLong(0),
                        itemType = if (statement.isNull(1)) null else ClipboardItemType.valueOf(statement.getText(1)),
                        preview = statement.getText(2),
                        contentPath = statement.getText(3),
                        timestamp = statement.getLong(4),
                        isPinned = statement.getLong(5) != 0L
                    )
                )
            }
            return items
        } finally {
            statement.close()
        }
    }
}
