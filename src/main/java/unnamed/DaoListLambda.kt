package unnamed

import androidx.sqlite.SQLiteConnection

/** A write of a list on the physical keyboard shortcut DAO; kind 26 inserts every shortcut of it. */
class DaoListLambda(
    private val dao: KeyboardComponents,
    private val list: List<*>,
    private val kind: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        26 -> dao.cache.insert(connection, list)
        else -> throw IllegalStateException("DaoListLambda kind $kind")
    }
}
