/*
 * Reads and rewrites rows of the user_template table through the DAO's database, with each method
 * blocking its caller until the statement is done. getAll maps every row to a UserTemplate, and
 * updateTemplate writes one template back over the row that has its id.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;

import java.util.ArrayList;
import java.util.List;

/** The user template repository over the user template DAO (graph id 67). */
public final class TemplateRepository {
    public final UserTemplateDao templateDao;

    public TemplateRepository(UserTemplateDao templateDao) {
        this.templateDao = templateDao;
    }

    /** Every user template in id order. Blocks; call off the main thread. */
    public List<UserTemplate> getAll() {
        // The two flags ask Room for a read-only connection outside a transaction, which is enough
        // for one SELECT.
        return DBUtil.performBlocking(this.templateDao.database, true, false, connection -> {
            ArrayList<UserTemplate> list = new ArrayList<>();
            try (SQLiteStatement statement = connection.prepare("SELECT id, word, reading, posIndex, posScore FROM user_template ORDER BY id")) {
                while (statement.step()) {
                    // Column indexes follow the SELECT order. The id, posIndex and posScore are
                    // read as long and narrowed to int.
                    list.add(new UserTemplate((int) statement.getLong(0), statement.getText(1), statement.getText(2), (int) statement.getLong(3), (int) statement.getLong(4)));
                }
            }
            return list;
        });
    }

    /** Changes the stored template with payload's id. Blocks; call off the main thread. */
    public void updateTemplate(UserTemplate payload) {
        // Unlike getAll, the write runs on a writable connection inside a transaction.
        DBUtil.performBlocking(this.templateDao.database, false, true, connection -> {
            // Placeholders are bound 1-based in the order they appear, so the id goes to index 5,
            // in the WHERE clause.
            try (SQLiteStatement statement = connection.prepare("UPDATE user_template SET word = ?, reading = ?, posIndex = ?, posScore = ? WHERE id = ?")) {
                statement.bindText(1, payload.getWord());
                statement.bindText(2, payload.getReading());
                statement.bindLong(3, payload.getPosIndex());
                statement.bindLong(4, payload.getPosScore());
                statement.bindLong(5, payload.getId());
                // One step runs the UPDATE. If no row has the id, nothing changes and no error is
                // raised.
                statement.step();
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
