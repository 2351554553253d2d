package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A query on the user template table for one key, run through DatabaseCalls.performSuspending.
 * Kind 26 gives the templates whose reading is the key, as the candidates for that input.
 */
public final class PressKey implements Function1 {
    public final String key;
    public final int kind;

    public PressKey(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        ArrayList list = new ArrayList();
        try (SQLiteStatement statement = connection.prepare("SELECT id, word, reading, posIndex, posScore FROM user_template WHERE reading = ? ORDER BY id")) {
            statement.bindText(1, this.key);
            while (statement.step()) {
                list.add(new UserTemplate((int) statement.getLong(0), statement.getText(1), statement.getText(2), (int) statement.getLong(3), (int) statement.getLong(4)));
            }
        }
        return list;
    }
}
