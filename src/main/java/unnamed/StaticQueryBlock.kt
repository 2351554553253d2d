package unnamed

import androidx.sqlite.SQLiteConnection

/** Every text macro in name order (kind 17), for the text macro flow with no search term. */
class StaticQueryBlock(@Suppress("UNUSED_PARAMETER") kind: Int) : (SQLiteConnection) -> List<Any> {
    override fun invoke(connection: SQLiteConnection): List<Any> =
        connection.prepare("SELECT id, name, reading, body, enabled FROM text_macro ORDER BY name").use { readTextMacros(it) }
}
