package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** The text macro repository: the text_macro rows through the text macro DAO. */
public final class MacroRepository {
    public final LayoutTransactionHolder dao;

    public MacroRepository(LayoutTransactionHolder dao) {
        this.dao = dao;
    }

    /** Every text macro in name order. Blocks; call off the main thread. */
    public List<TextMacro> getAll() {
        return DBUtil.performBlocking(this.dao.database, true, false, connection -> {
            ArrayList<TextMacro> list = new ArrayList<>();
            try (SQLiteStatement statement = connection.prepare("SELECT id, name, reading, body, enabled FROM text_macro ORDER BY name")) {
                while (statement.step()) {
                    list.add(new TextMacro(statement.getLong(0), statement.getText(1), statement.isNull(2) ? null : statement.getText(2), statement.getText(3), statement.getLong(4) != 0));
                }
            }
            return list;
        });
    }
}
