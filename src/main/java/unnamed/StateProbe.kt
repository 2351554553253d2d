package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * The statement that StateObserver runs on the clipboard DAO's connection (kind 0, its only
 * kind): sets the pin flag (enabled) of the clipboard history entry whose id is delayMillis.
 */
class StateProbe(private val enabled: Boolean, private val delayMillis: Long, private val kind: Byte) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("UPDATE clipboard_history SET isPinned = ? WHERE id = ?")
        try {
            statement.bindLong(1, if (enabled) 1L else 0L)
            statement.bindLong(2, delayMillis)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
