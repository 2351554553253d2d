package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Sets one per-map flag of a romaji_maps row: kind 1 autoSokuon, kind 2 autoN (the two switches
 * of a map's detail screen).
 */
class MapWriteAction(
    private val enabled: Boolean,
    private val id: Long,
    private val kind: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val column = if (kind == 1) "autoSokuon" else "autoN"
        val statement = connection.prepare("UPDATE romaji_maps SET $column = ? WHERE id = ?")
        try {
            statement.bindLong(1, if (enabled) 1L else 0L)
            statement.bindLong(2, id)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
