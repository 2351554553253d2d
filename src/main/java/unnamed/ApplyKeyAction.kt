package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Kind 1: deletes the clicked-symbol history rows of one mode (its name) and symbol.
 */
class ApplyKeyAction(
    private val kind: Int,
    private val mode: String,
    private val symbol: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM clicked_symbol_history WHERE mode = ? AND symbol = ?")
        try {
            statement.bindText(1, mode)
            statement.bindText(2, symbol)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
