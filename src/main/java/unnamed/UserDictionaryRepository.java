/*
 * Runs SQL on user_word through the database that the DAO holds and maps rows into UserWord: a
 * prefix search capped by a limit, an exact reading match, and a single-row insert. Each call
 * blocks its thread until the statement is done, so callers keep it off the main thread.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord;

import java.util.ArrayList;
import java.util.List;

/** The system user dictionary repository over its DAO (graph id 96). */
public final class UserDictionaryRepository {
    public final SystemUserDictionaryDao userDictionaryDao;

    public UserDictionaryRepository(SystemUserDictionaryDao userDictionaryDao) {
        this.userDictionaryDao = userDictionaryDao;
    }

    /** The user words whose reading starts with prefix, best first, at most limit of them. Blocks. */
    public List<UserWord> searchWords(String prefix, int limit) {
        // Read-only and outside a transaction; try-with-resources closes the statement even when
        // reading a row throws.
        return DBUtil.performBlocking(this.userDictionaryDao.database, true, false, connection -> {
            ArrayList<UserWord> list = new ArrayList<>();
            // The prefix is joined to '%' in SQL, so a % or _ inside it still acts as a pattern.
            // Rows sort by lower posScore, then shorter reading, then higher id: for prefix "ab",
            // ("abc", score 1) comes before ("ab", score 2), and at equal scores "ab" comes before
            // "abc". In SQLite a negative limit removes the cap, and 0 returns nothing.
            try (SQLiteStatement statement = connection.prepare("SELECT id, word, reading, posIndex, posScore FROM user_word WHERE reading LIKE ? || '%' ORDER BY posScore ASC, LENGTH(reading) ASC, id DESC LIMIT ?")) {
                statement.bindText(1, prefix);
                statement.bindLong(2, limit);
                while (statement.step()) {
                    // Indices 0 to 4 follow the SELECT list and the UserWord constructor order, so
                    // change the two together.
                    list.add(new UserWord((int) statement.getLong(0), statement.getText(1), statement.getText(2), (int) statement.getLong(3), (int) statement.getLong(4)));
                }
            }
            return list;
        });
    }

    /** The user words with exactly this reading. Blocks. */
    public List<UserWord> findWords(String reading) {
        return DBUtil.performBlocking(this.userDictionaryDao.database, true, false, connection -> {
            ArrayList<UserWord> list = new ArrayList<>();
            try (SQLiteStatement statement = connection.prepare("SELECT id, word, reading, posIndex, posScore FROM user_word WHERE reading = ?")) {
                statement.bindText(1, reading);
                while (statement.step()) {
                    list.add(new UserWord((int) statement.getLong(0), statement.getText(1), statement.getText(2), (int) statement.getLong(3), (int) statement.getLong(4)));
                }
            }
            return list;
        });
    }

    /** Adds word as a new row of user_word (id 0 takes a new id). Blocks. */
    public void insertWord(UserWord word) {
        DBUtil.performBlocking(this.userDictionaryDao.database, false, true, connection -> {
            // Runs on a writable connection inside a transaction; nullif turns id 0 into NULL
            // before the insert.
            try (SQLiteStatement statement = connection.prepare("INSERT INTO user_word (id, word, reading, posIndex, posScore) VALUES (nullif(?, 0), ?, ?, ?, ?)")) {
                statement.bindLong(1, word.getId());
                statement.bindText(2, word.getWord());
                statement.bindText(3, word.getReading());
                statement.bindLong(4, word.getPosIndex());
                statement.bindLong(5, word.getPosScore());
                statement.step();
            }
            return null;
        });
    }
}
