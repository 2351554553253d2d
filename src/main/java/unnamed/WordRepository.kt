package unnamed

import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord

/**
 * The user's own words, stored through their DAO.
 */
class WordRepository(@JvmField val dao: StateHolder) {

    /** Adds the word; id 0 gets a new row, a taken id fails (INSERT OR ABORT). */
    suspend fun insert(word: UserWord) {
        performSuspending(dao.database, false, true) { connection ->
            MultiEntityInsertionAdapter(dao, 26.toByte()).insert(connection, word)
        }
    }

    /** Changes the stored word with word's id. */
    suspend fun updateWord(word: UserWord) {
        performSuspending(dao.database, false, true) { connection ->
            val statement = connection.prepare("UPDATE user_word SET word = ?, reading = ?, posIndex = ?, posScore = ? WHERE id = ?")
            try {
                statement.bindText(1, word.word)
                statement.bindText(2, word.reading)
                statement.bindLong(3, word.posIndex.toLong())
                statement.bindLong(4, word.posScore.toLong())
                statement.bindLong(5, word.id.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        }
    }
}
