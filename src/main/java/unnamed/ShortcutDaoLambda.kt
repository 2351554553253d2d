package unnamed

import androidx.sqlite.SQLiteConnection

/** A write on the physical keyboard shortcut DAO; kind 0 inserts one shortcut. */
class ShortcutDaoLambda(
    private val dao: KeyboardComponents,
    private val shortcut: PhysicalShortcut?,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> dao.cache.insert(connection, shortcut)
        else -> throw IllegalStateException("ShortcutDaoLambda kind $kind")
    }
}
