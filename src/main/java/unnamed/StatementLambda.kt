package unnamed

import androidx.sqlite.SQLiteConnection

/** A read on the database; kind 24 counts the rows of physical_keyboard_shortcut_items. */
class StatementLambda(private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        24 -> connection.prepare("SELECT COUNT(*) FROM physical_keyboard_shortcut_items").use { statement ->
            if (statement.step()) statement.getLong(0).toInt() else 0
        }
        else -> throw IllegalStateException("StatementLambda kind $kind")
    }
}
