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

    /** Stores the macros in one transaction; a macro named like a stored one replaces it. Blocks. */
    public void importMacros(List<TextMacro> macros) {
        DBUtil.performBlocking(this.dao.database, false, true, connection -> {
            for (TextMacro macro : macros) {
                try (SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO text_macro (name, reading, body, enabled) VALUES (?, ?, ?, ?)")) {
                    statement.bindText(1, macro.name);
                    if (macro.reading == null) statement.bindNull(2); else statement.bindText(2, macro.reading);
                    statement.bindText(3, macro.body);
                    statement.bindLong(4, macro.enabled ? 1 : 0);
                    statement.step();
                }
            }
            return null;
        });
    }
}
