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
        return DBUtil.performBlocking(this.userDictionaryDao.database, true, false, connection -> {
            ArrayList<UserWord> list = new ArrayList<>();
            try (SQLiteStatement statement = connection.prepare("SELECT id, word, reading, posIndex, posScore FROM user_word WHERE reading LIKE ? || '%' ORDER BY posScore ASC, LENGTH(reading) ASC, id DESC LIMIT ?")) {
                statement.bindText(1, prefix);
                statement.bindLong(2, limit);
                while (statement.step()) {
                    list.add(new UserWord((int) statement.getLong(0), statement.getText(1), statement.getText(2), (int) statement.getLong(3), (int) statement.getLong(4)));
                }
            }
            return list;
        });
    }
}
