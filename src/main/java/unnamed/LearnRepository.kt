package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity

/**
 * The learned conversions of learn_table: imports rows, finds those learned for an input, and
 * deletes them by input or by id. Every value is bound as a parameter.
 */
class LearnRepository(private val database: RoomDatabase) {

    /** Inserts the rows; a row whose input and output are already learned is skipped. */
    suspend fun insertAll(entities: List<LearnEntity>) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare(
                "INSERT OR IGNORE INTO `learn_table` (`input`,`out`,`score`,`leftId`,`rightId`,`usageCount`,`lastUsedAt`,`isPhrase`,`id`) VALUES (?,?,?,?,?,?,?,?,?)"
            )
            try {
                for (entity in entities) {
                    statement.reset()
                    statement.clearBindings()
                    statement.bindText(1, entity.input)
                    statement.bindText(2, entity.out)
                    statement.bindLong(3, entity.score.toLong())
                    bindNullable(statement, 4, entity.leftId?.toLong())
                    bindNullable(statement, 5, entity.rightId?.toLong())
                    statement.bindLong(6, entity.usageCount.toLong())
                    statement.bindLong(7, entity.lastUsedAt)
                    statement.bindLong(8, if (entity.isPhrase) 1L else 0L)
                    bindNullable(statement, 9, entity.id?.toLong())
                    statement.step()
                }
            } finally {
                statement.close()
            }
        }
    }

    /** The rows learned for exactly this input, in the order of LearnQueryFunction kind 0's exact matches. */
    suspend fun searchInput(input: String): List<LearnEntity> =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(
                "SELECT `input`,`out`,`score`,`leftId`,`rightId`,`usageCount`,`lastUsedAt`,`isPhrase`,`id` FROM learn_table WHERE input = ? ORDER BY score ASC, lastUsedAt DESC, id DESC"
            )
            try {
                statement.bindText(1, input)
                val rows = ArrayList<LearnEntity>()
                while (statement.step()) {
                    rows.add(
                        LearnEntity(
                            input = statement.getText(0),
                            out = statement.getText(1),
                            score = statement.getLong(2).toInt(),
                            leftId = if (statement.isNull(3)) null else statement.getLong(3).toInt().toShort(),
                            rightId = if (statement.isNull(4)) null else statement.getLong(4).toInt().toShort(),
                            usageCount = statement.getLong(5).toInt(),
                            lastUsedAt = statement.getLong(6),
                            isPhrase = statement.getLong(7) != 0L,
                            id = if (statement.isNull(8)) null else statement.getLong(8).toInt()
                        )
                    )
                }
                rows
            } finally {
                statement.close()
            }
        }

    /**
     * The learned conversions whose input starts with prefix, as LearnQueryFunction kind 0 orders
     * them, at most limit rows; a null limit binds -1, which SQLite reads as no limit.
     */
    suspend fun fetch(prefix: String, limit: Int?): List<LearnEntity> {
        val upperBound = if (prefix.isEmpty()) "\uffff" else prefix.dropLast(1) + (prefix.last() + 1)
        @Suppress("UNCHECKED_CAST")
        return performSuspending(database, true, false, LearnQueryFunction(prefix, upperBound, limit ?: -1, 0.toByte())::invoke) as List<LearnEntity>
    }

    /** Forgets every conversion learned for this input. */
    suspend fun deleteByInput(input: String) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM learn_table WHERE input = ?")
            try {
                statement.bindText(1, input)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Forgets one learned conversion. */
    suspend fun deleteById(id: Int) {
        performSuspending(database, false, true, RowDeleteFunction(id, 1.toByte())::invoke)
    }

    /** Every learned conversion as a (reading, word) pair, by reading. */
    suspend fun loadPairs(): List<Pair<String, String>> =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT `input`,`out` FROM learn_table ORDER BY `input`")
            try {
                val pairs = ArrayList<Pair<String, String>>()
                while (statement.step()) {
                    pairs.add(Pair(statement.getText(0), statement.getText(1)))
                }
                pairs
            } finally {
                statement.close()
            }
        }

    /** Learns one conversion (the dictionary editor's add). */
    suspend fun insert(entity: LearnEntity) {
        insertAll(listOf(entity))
    }

    /** Changes the reading, word and score of the learned conversion with this id (the dictionary editor's edit). */
    suspend fun updateEntry(id: Int, reading: String, word: String, score: Int) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("UPDATE learn_table SET `input` = ?, `out` = ?, `score` = ? WHERE `id` = ?")
            try {
                statement.bindText(1, reading)
                statement.bindText(2, word)
                statement.bindLong(3, score.toLong())
                statement.bindLong(4, id.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Forgets every learned conversion. */
    suspend fun deleteAll() {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM learn_table")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    private fun bindNullable(statement: SQLiteStatement, index: Int, value: Long?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }
}
