/*
 * Runs one of three fixed SELECT queries on the romaji_maps table over a given SQLite connection
 * and maps rows to RomajiMapEntity objects; the byte passed at construction picks the query. Kind
 * 0 returns the first active map or null. Kind 1 returns every map ordered by id. Any other kind
 * returns the first non-deletable map or null. Each branch resolves column indexes by name before
 * reading rows, decodes mapData through TaggedHolder.parseReadings, turns integer columns into
 * booleans by comparing with zero, and closes the statement in a finally block.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;

import java.util.ArrayList;

public final class RomajiMapQuery implements SingleArgFunction {
    public final StorageCoordinator database;
    public final byte queryType;

    public RomajiMapQuery(StorageCoordinator database, byte b) {
        this.queryType = b;
        this.database = database;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.queryType) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) p1;
                // getClass() rejects a null connection before a statement is prepared.
                connection.getClass();
                // At most one row is read, so null means no row has isActive equal to 1.
                SQLiteStatement statement = connection.prepare("SELECT * FROM romaji_maps WHERE isActive = 1 LIMIT 1");
                try {
                    // Indexes are looked up by name, so the table's column order does not matter.
                    // getColumnIndexOrThrow throws before any row is read if a column is missing.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int mapDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mapData");
                    int isActiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isActive");
                    int isDeletableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDeletable");
                    int autoSokuonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoSokuon");
                    int autoNIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoN");
                    if (statement.step()) {
                        TaggedHolder converter = this.database.converter;
                        // Constructor arguments are id, name, parsed map data, isActive,
                        // isDeletable, autoSokuon and autoN, in that order. Each flag is narrowed
                        // to int before the zero test. For example, 1 gives true and 0 gives
                        // false, but 4294967296 narrows to int 0 and also reads as false.
                        return new RomajiMapEntity(statement.getLong(idIndex), statement.getText(nameIndex), TaggedHolder.parseReadings(statement.getText(mapDataIndex)), ((int) statement.getLong(isActiveIndex)) != 0, ((int) statement.getLong(isDeletableIndex)) != 0, ((int) statement.getLong(autoSokuonIndex)) != 0, ((int) statement.getLong(autoNIndex)) != 0);
                    }
                    return null;
                } finally {
                    // Closing in finally releases the statement whether a row was found, none was
                    // found, or parsing threw.
                    statement.close();
                }
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) p1;
                connection.getClass();
                SQLiteStatement statement = connection.prepare("SELECT * FROM romaji_maps ORDER BY id ASC");
                try {
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int mapDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mapData");
                    int isActiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isActive");
                    int isDeletableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDeletable");
                    int autoSokuonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoSokuon");
                    int autoNIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoN");
                    ArrayList arrayList = new ArrayList();
                    // step returns false once rows run out, so an empty table gives an empty list,
                    // not null.
                    while (statement.step()) {
                        TaggedHolder converter = this.database.converter;
                        arrayList.add(new RomajiMapEntity(statement.getLong(idIndex), statement.getText(nameIndex), TaggedHolder.parseReadings(statement.getText(mapDataIndex)), ((int) statement.getLong(isActiveIndex)) != 0, ((int) statement.getLong(isDeletableIndex)) != 0, ((int) statement.getLong(autoSokuonIndex)) != 0, ((int) statement.getLong(autoNIndex)) != 0));
                    }
                    // Rows appear in ascending id order, as set by the query.
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) p1;
                connection.getClass();
                // Same row mapping as kind 0, but it selects the first map whose isDeletable is 0,
                // and returns null when none exists.
                SQLiteStatement statement = connection.prepare("SELECT * FROM romaji_maps WHERE isDeletable = 0 LIMIT 1");
                try {
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int mapDataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mapData");
                    int isActiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isActive");
                    int isDeletableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDeletable");
                    int autoSokuonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoSokuon");
                    int autoNIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoN");
                    if (statement.step()) {
                        TaggedHolder converter = this.database.converter;
                        return new RomajiMapEntity(statement.getLong(idIndex), statement.getText(nameIndex), TaggedHolder.parseReadings(statement.getText(mapDataIndex)), ((int) statement.getLong(isActiveIndex)) != 0, ((int) statement.getLong(isDeletableIndex)) != 0, ((int) statement.getLong(autoSokuonIndex)) != 0, ((int) statement.getLong(autoNIndex)) != 0);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
