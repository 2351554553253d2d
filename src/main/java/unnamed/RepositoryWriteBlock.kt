package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * The write behind SyncUseCase.syncAll: stores the given prompt templates, keeping a row already
 * stored under the same key.
 */
class RepositoryWriteBlock(
    private val repository: KeyboardActionStore,
    private val templates: List<GemmaPromptData>,
    private val kind: Int
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        MultiEntityInsertionAdapter(repository, 7.toByte()).insert(connection, templates)
    }
}
