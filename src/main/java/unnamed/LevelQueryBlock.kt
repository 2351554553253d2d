package unnamed

import androidx.sqlite.SQLiteConnection

/** The read behind SyncUseCase.setLevel: the prompt template whose id is id, or null. */
class LevelQueryBlock(private val id: Int) : (SQLiteConnection) -> GemmaPromptData? {
    override fun invoke(connection: SQLiteConnection): GemmaPromptData? {
        val statement = connection.prepare("SELECT * FROM gemma_prompt_template WHERE id = ?")
        try {
            statement.bindLong(1, id.toLong())
            return NamedQueryBlock.readTemplates(statement).firstOrNull()
        } finally {
            statement.close()
        }
    }
}
