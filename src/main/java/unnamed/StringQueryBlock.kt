package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * A query with one text argument, for the flows that watch a table: kind 2 reads the custom
 * zero-query entries stored under the key [value] (custom_zero_query_entries) in rank order,
 * kind 18 the text macros whose name, reading or body contain [value], an escaped LIKE pattern
 * (text_macro), in name order, kind 19 the enabled text macros whose reading is [value] (the
 * macro candidates of an input).
 */
class StringQueryBlock(private val value: String, private val kind: Int) : (SQLiteConnection) -> List<Any> {
    override fun invoke(connection: SQLiteConnection): List<Any> =
        if (kind == 2) {
            connection.prepare("SELECT id, lookupKey, displayKey, candidate, rank, enabled, createdAt, updatedAt FROM custom_zero_query_entries WHERE lookupKey = ? ORDER BY rank ASC, id ASC").use {
                it.bindText(1, value)
                val entries = ArrayList<Any>()
                while (it.step()) {
                    entries.add(RecordItem(it.getLong(0), it.getText(1), it.getText(2), it.getText(3), it.getLong(4).toInt(), it.getLong(5) != 0L, it.getLong(6), it.getLong(7)))
                }
                entries
            }
        } else if (kind == 19) {
            connection.prepare("SELECT id, name, reading, body, enabled FROM text_macro WHERE reading = ? AND enabled = 1 ORDER BY name").use {
                it.bindText(1, value)
                readTextMacros(it)
            }
        } else {
            connection.prepare("SELECT id, name, reading, body, enabled FROM text_macro WHERE name LIKE '%' || ?1 || '%' ESCAPE '\\' OR reading LIKE '%' || ?1 || '%' ESCAPE '\\' OR body LIKE '%' || ?1 || '%' ESCAPE '\\' ORDER BY name").use {
                it.bindText(1, value)
                readTextMacros(it)
            }
        }
}

internal fun readTextMacros(statement: SQLiteStatement): List<Any> {
    val macros = ArrayList<Any>()
    while (statement.step()) {
        macros.add(TextMacro(statement.getLong(0), statement.getText(1), if (statement.isNull(2)) null else statement.getText(2), statement.getText(3), statement.getLong(4) != 0L))
    }
    return macros
}
