/*
 * Loads prompt templates for one input modality through a SQLite connection. invoke prepares the
 * query and binds the modality name. readTemplates then steps through the result and builds one
 * GemmaPromptData per row. The rows keep the query's order: sortOrder ascending, then the latest
 * updatedAt, then the highest id, so ties between templates still sort the same way each time.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * The read behind SyncUseCase.removeByType: the switched-on prompt templates whose input modality
 * is name (the schema's inputModality, isEnabled index), in the order the template list shows them.
 */
class NamedQueryBlock(private val name: String, private val kind: Int) : (SQLiteConnection) -> List<GemmaPromptData> {
    override fun invoke(connection: SQLiteConnection): List<GemmaPromptData> {
        val statement = connection.prepare(
            "SELECT * FROM gemma_prompt_template WHERE inputModality = ? AND isEnabled = 1 ORDER BY sortOrder ASC, updatedAt DESC, id DESC"
        )
        try {
            // SQLite parameters are 1-based; index 1 is the only placeholder, the one compared
            // with inputModality.
            statement.bindText(1, name)
            return readTemplates(statement)
        } finally {
            // Closing in finally frees the statement even when binding or reading throws.
            statement.close()
        }
    }

    companion object {
        /** Reads every row of a gemma_prompt_template query. */
        @JvmStatic
        fun readTemplates(statement: SQLiteStatement): List<GemmaPromptData> {
            // Column indexes are looked up by name once, before stepping, so the column order of
            // SELECT * does not matter; a missing column throws.
            val id = getColumnIndexOrThrow(statement, "id")
            val title = getColumnIndexOrThrow(statement, "title")
            val prompt = getColumnIndexOrThrow(statement, "prompt")
            val isEnabled = getColumnIndexOrThrow(statement, "isEnabled")
            val sortOrder = getColumnIndexOrThrow(statement, "sortOrder")
            val createdAt = getColumnIndexOrThrow(statement, "createdAt")
            val updatedAt = getColumnIndexOrThrow(statement, "updatedAt")
            val inputModality = getColumnIndexOrThrow(statement, "inputModality")
            val taskKind = getColumnIndexOrThrow(statement, "taskKind")
            val outputMode = getColumnIndexOrThrow(statement, "outputMode")
            val outputLanguage = getColumnIndexOrThrow(statement, "outputLanguage")
            val candidateCount = getColumnIndexOrThrow(statement, "candidateCount")
            val showInActionMenu = getColumnIndexOrThrow(statement, "showInActionMenu")
            val isBuiltIn = getColumnIndexOrThrow(statement, "isBuiltIn")
            val builtInKey = getColumnIndexOrThrow(statement, "builtInKey")
            val rows = ArrayList<GemmaPromptData>()
            // step returns false after the last row, so a query that matches nothing gives an
            // empty list.
            while (statement.step()) {
                // SQLite has no boolean type, so the flag columns are integers read as true when
                // non-zero; sortOrder and candidateCount are narrowed from Long with toInt, and a
                // NULL builtInKey stays null instead of being read as text.
                rows.add(
                    GemmaPromptData(
                        statement.getLong(id),
                        statement.getText(title),
                        statement.getText(prompt),
                        statement.getLong(isEnabled) != 0L,
                        statement.getLong(sortOrder).toInt(),
                        statement.getLong(createdAt),
                        statement.getLong(updatedAt),
                        statement.getText(inputModality),
                        statement.getText(taskKind),
                        statement.getText(outputMode),
                        statement.getText(outputLanguage),
                        statement.getLong(candidateCount).toInt(),
                        statement.getLong(showInActionMenu) != 0L,
                        statement.getLong(isBuiltIn) != 0L,
                        if (statement.isNull(builtInKey)) null else statement.getText(builtInKey),
                    )
                )
            }
            return rows
        }
    }
}
