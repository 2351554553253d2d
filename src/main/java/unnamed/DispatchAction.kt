package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A save of one prompt template through its DAO: kind 1 stores a new template (id 0 takes the next
 * id), kind 2 writes an edited one over the stored row with its id. Both go through the DAO's
 * INSERT OR REPLACE statement.
 */
class DispatchAction(
    private val dao: KeyboardActionStore,
    private val template: GemmaPromptData,
    private val kind: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        MultiEntityInsertionAdapter(dao, 6.toByte()).insert(connection, template)
    }
}
