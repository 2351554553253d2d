/*
 * Runs one stored-data operation, chosen by kind, on the argument passed to invoke, with id as the
 * only bound parameter. Every kind except 3 expects an androidx SQLiteConnection and prepares,
 * binds, steps and closes a single statement. Kind 3 instead reads two short arrays from an
 * InputStream into a CachedPosTable. The tables covered are clipboard history, zero-query entries,
 * keyboard layouts with their spacers, keys and mapping tables, physical shortcuts, romaji maps
 * and text macros. Kind and id are fixed at construction, so an instance can be invoked again with
 * the same operation.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;

import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * One object per database or stream operation. kind picks the operation and id is its only bound
 * parameter. Kinds 0, 13, 14, 15 and 17 return a value or null, 3 returns a CachedPosTable, and all
 * others return UnitValue.INSTANCE.
 */
public final class DatabaseQueryFunction implements SingleArgFunction {

    /**
     * Selects the switch branch in invoke. Any value without its own case falls to the default
     * branch, which deletes a text macro.
     */
    public final byte kind;
    /**
     * Bound as parameter 1 of every SQL statement; for kind 3 it is instead the first
     * CachedPosTable constructor argument.
     */
    public final long id;

    /**
     * The DAO argument is not stored; this constructor always produces kind 15, a romaji map
     * lookup by id.
     */
    public DatabaseQueryFunction(long j, StorageCoordinator romajiMapDao) {
        this.kind = (byte) 15;
        this.id = j;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any throwable, including checked ones from stream reading, is rethrown unchanged through
        // sneakyThrow.
        try {
            SQLiteStatement statement;
            UnitValue unit = UnitValue.INSTANCE;
            byte b = this.kind;
            long id = this.id;
            switch (b) {
                case 0:
                    SQLiteConnection sqlConnection = (SQLiteConnection) obj;
                    // getClass() throws NullPointerException when invoke receives null; every
                    // branch uses this as its null check before touching the argument.
                    sqlConnection.getClass();
                    statement = sqlConnection.prepare("SELECT contentPath FROM clipboard_history WHERE id = ?");
                    try {
                        statement.bindLong(1, id);
                        // step() is false when no row matches, so both a missing row and a NULL
                        // contentPath yield null.
                        return (statement.step() && !statement.isNull(0)) ? statement.getText(0) : null;
                    } finally {
                        // Every branch closes its statement in finally, so the prepared statement
                        // is released even when binding or stepping throws.
                        statement.close();
                    }
                case 1:
                    SQLiteConnection sqlConnection2 = (SQLiteConnection) obj;
                    sqlConnection2.getClass();
                    // Deletes one clipboard entry; an unknown id deletes nothing and still returns
                    // UnitValue.
                    statement = sqlConnection2.prepare("DELETE FROM clipboard_history WHERE id = ?");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 2:
                    SQLiteConnection sqlConnection3 = (SQLiteConnection) obj;
                    sqlConnection3.getClass();
                    // Same single-row delete, for a zero-query entry.
                    statement = sqlConnection3.prepare("DELETE FROM custom_zero_query_entries WHERE id = ?");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 3:
                    InputStream inputStream = (InputStream) obj;
                    inputStream.getClass();
                    ObjectInputStream objectInputStream = CommonHelpers.openObjectStream(inputStream, "POS_TABLE");
                    CachedPosTable posTable;
                    try {
                        // Expects exactly two serialized short arrays in order; a null object or a
                        // different type throws here and goes to the catch below.
                        Object object = objectInputStream.readObject();
                        object.getClass();
                        short[] sArr = (short[]) object;
                        Object object2 = objectInputStream.readObject();
                        object2.getClass();
                        posTable = new CachedPosTable(id, sArr, (short[]) object2);
                    } catch (Throwable th) {
                        try {
                            // Rethrows the original failure while the finally closes the stream
                            // through StreamUtils.closeFinally, which is handed that same
                            // throwable.
                            throw th;
                        } finally {
                            StreamUtils.closeFinally(objectInputStream, th);
                        }
                    }
                    // On success the stream is closed normally before the table is returned.
                    objectInputStream.close();
                    return posTable;
                case 4:
                    SQLiteConnection sqlConnection4 = (SQLiteConnection) obj;
                    sqlConnection4.getClass();
                    // Removes every spacer owned by the layout id, not just one row.
                    statement = sqlConnection4.prepare("DELETE FROM spacer_definitions WHERE ownerLayoutId = ?");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 5:
                    SQLiteConnection sqlConnection5 = (SQLiteConnection) obj;
                    sqlConnection5.getClass();
                    // Resets every 'Number' layout except the one with this id to 'Normal', so
                    // afterwards no other layout keeps that usage mode. The given layout itself is
                    // neither changed nor required to exist.
                    statement = sqlConnection5.prepare("UPDATE keyboard_layouts SET usageMode = 'Normal' WHERE usageMode = 'Number' AND layoutId != ?");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 6:
                    SQLiteConnection sqlConnection6 = (SQLiteConnection) obj;
                    sqlConnection6.getClass();
                    // Finds keys through key_definitions. This kind and kinds 9 to 12 must
                    // therefore run before kind 7 deletes those keys, or their subquery matches
                    // nothing and the mappings stay behind.
                    statement = sqlConnection6.prepare("DELETE FROM flick_mappings WHERE ownerKeyId IN (SELECT keyId FROM key_definitions WHERE ownerLayoutId = ?)");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 7:
                    SQLiteConnection sqlConnection7 = (SQLiteConnection) obj;
                    sqlConnection7.getClass();
                    // Deletes the layout's keys; run it only after kinds 6 and 9 to 12 have
                    // removed the mappings that point at them.
                    statement = sqlConnection7.prepare("DELETE FROM key_definitions WHERE ownerLayoutId = ?");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 8:
                    SQLiteConnection sqlConnection8 = (SQLiteConnection) obj;
                    sqlConnection8.getClass();
                    // Removes only the layout row; its spacers, keys and mappings are removed by
                    // kinds 4, 6, 7 and 9 to 12.
                    statement = sqlConnection8.prepare("DELETE FROM keyboard_layouts WHERE layoutId = ?");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 9:
                    SQLiteConnection sqlConnection9 = (SQLiteConnection) obj;
                    sqlConnection9.getClass();
                    // Same subquery pattern as kind 6, here for two-step long-press mappings.
                    statement = sqlConnection9.prepare("DELETE FROM two_step_long_press_mappings WHERE ownerKeyId IN (SELECT keyId FROM key_definitions WHERE ownerLayoutId = ?)");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 10:
                    SQLiteConnection sqlConnection10 = (SQLiteConnection) obj;
                    sqlConnection10.getClass();
                    statement = sqlConnection10.prepare("DELETE FROM circular_flick_mappings WHERE ownerKeyId IN (SELECT keyId FROM key_definitions WHERE ownerLayoutId = ?)");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 11:
                    SQLiteConnection sqlConnection11 = (SQLiteConnection) obj;
                    sqlConnection11.getClass();
                    statement = sqlConnection11.prepare("DELETE FROM long_press_flick_mappings WHERE ownerKeyId IN (SELECT keyId FROM key_definitions WHERE ownerLayoutId = ?)");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 12:
                    SQLiteConnection sqlConnection12 = (SQLiteConnection) obj;
                    sqlConnection12.getClass();
                    statement = sqlConnection12.prepare("DELETE FROM two_step_flick_mappings WHERE ownerKeyId IN (SELECT keyId FROM key_definitions WHERE ownerLayoutId = ?)");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 13:
                    SQLiteConnection sqlConnection13 = (SQLiteConnection) obj;
                    sqlConnection13.getClass();
                    statement = sqlConnection13.prepare("SELECT name FROM keyboard_layouts WHERE layoutId = ?");
                    try {
                        statement.bindLong(1, id);
                        // Returns the layout name, or null when there is no row or the name is
                        // NULL.
                        return (statement.step() && !statement.isNull(0)) ? statement.getText(0) : null;
                    } finally {
                        statement.close();
                    }
                case 14:
                    SQLiteConnection sqlConnection14 = (SQLiteConnection) obj;
                    sqlConnection14.getClass();
                    statement = sqlConnection14.prepare("SELECT * FROM physical_keyboard_shortcut_items WHERE id = ?");
                    try {
                        statement.bindLong(1, id);
                        // Column indices are resolved by name before stepping; a column missing
                        // from the result throws from getColumnIndexOrThrow.
                        int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "context");
                        int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "keyCode");
                        int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scanCode");
                        int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ctrl");
                        int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shift");
                        int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "alt");
                        int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta");
                        int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "actionId");
                        int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enabled");
                        int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortOrder");
                        PhysicalShortcut physicalShortcut = null;
                        Integer num = null;
                        if (statement.step()) {
                            long shortcutId = statement.getLong(columnIndexOrThrow);
                            String text = statement.getText(columnIndexOrThrow2);
                            int keyCode = (int) statement.getLong(columnIndexOrThrow3);
                            // scanCode is nullable, so it becomes an Integer only when the column
                            // is not NULL; otherwise num stays null.
                            if (!statement.isNull(columnIndexOrThrow4)) {
                                num = Integer.valueOf((int) statement.getLong(columnIndexOrThrow4));
                            }
                            // Boolean columns are stored as integers, and any nonzero value, not
                            // only 1, reads as true.
                            physicalShortcut = new PhysicalShortcut(shortcutId, text, keyCode, num, ((int) statement.getLong(columnIndexOrThrow5)) != 0, ((int) statement.getLong(columnIndexOrThrow6)) != 0, ((int) statement.getLong(columnIndexOrThrow7)) != 0, ((int) statement.getLong(columnIndexOrThrow8)) != 0, statement.getText(columnIndexOrThrow9), ((int) statement.getLong(columnIndexOrThrow10)) != 0, (int) statement.getLong(columnIndexOrThrow11));
                        }
                        // Null when no shortcut has this id.
                        return physicalShortcut;
                    } finally {
                        statement.close();
                    }
                case 15:
                    SQLiteConnection sqlConnection15 = (SQLiteConnection) obj;
                    sqlConnection15.getClass();
                    statement = sqlConnection15.prepare("SELECT * FROM romaji_maps WHERE id = ?");
                    try {
                        statement.bindLong(1, id);
                        int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mapData");
                        int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isActive");
                        int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDeletable");
                        int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoSokuon");
                        int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "autoN");
                        RomajiMapEntity romajiMapEntity = null;
                        if (statement.step()) {
                            // The mapData text is converted by TaggedHolder.parseReadings before
                            // the entity is built; the four flags follow the same nonzero-is-true
                            // rule.
                            romajiMapEntity = new RomajiMapEntity(statement.getLong(columnIndexOrThrow12), statement.getText(columnIndexOrThrow13), TaggedHolder.parseReadings(statement.getText(columnIndexOrThrow14)), ((int) statement.getLong(columnIndexOrThrow15)) != 0, ((int) statement.getLong(columnIndexOrThrow16)) != 0, ((int) statement.getLong(columnIndexOrThrow17)) != 0, ((int) statement.getLong(columnIndexOrThrow18)) != 0);
                        }
                        return romajiMapEntity;
                    } finally {
                        statement.close();
                    }
                case 16:
                    SQLiteConnection sqlConnection16 = (SQLiteConnection) obj;
                    sqlConnection16.getClass();
                    // Only marks this map active; the isActive values of other maps are left
                    // untouched here.
                    statement = sqlConnection16.prepare("UPDATE romaji_maps SET isActive = 1 WHERE id = ?");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
                case 17:
                    SQLiteConnection sqlConnection17 = (SQLiteConnection) obj;
                    sqlConnection17.getClass();
                    // LIMIT 1 keeps only the first matching row.
                    statement = sqlConnection17.prepare("SELECT * FROM text_macro WHERE id = ? LIMIT 1");
                    try {
                        statement.bindLong(1, id);
                        int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reading");
                        int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "body");
                        int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enabled");
                        TextMacro textMacro = null;
                        String text4 = null;
                        if (statement.step()) {
                            long macroId = statement.getLong(columnIndexOrThrow19);
                            String text5 = statement.getText(columnIndexOrThrow20);
                            // reading is the only column here checked for NULL; name and body are
                            // read as text directly.
                            if (!statement.isNull(columnIndexOrThrow21)) {
                                text4 = statement.getText(columnIndexOrThrow21);
                            }
                            textMacro = new TextMacro(macroId, text5, text4, statement.getText(columnIndexOrThrow22), ((int) statement.getLong(columnIndexOrThrow23)) != 0);
                        }
                        return textMacro;
                    } finally {
                        statement.close();
                    }
                default:
                    // Reached by kind 18 and by any other kind without its own case.
                    SQLiteConnection sqlConnection18 = (SQLiteConnection) obj;
                    sqlConnection18.getClass();
                    statement = sqlConnection18.prepare("DELETE FROM text_macro WHERE id = ?");
                    try {
                        statement.bindLong(1, id);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    break;
            }
            // All write branches break to here and return UnitValue.INSTANCE.
            return unit;
        } catch (Throwable thrown) {
            // sneakyThrow throws before it can return, so this outer throw is never executed; it
            // only lets the method end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: any byte is accepted, and kinds without a case behave like the default
     * text-macro delete.
     */
    public DatabaseQueryFunction(long j, byte b) {
        this.kind = b;
        this.id = j;
    }

    /**
     * The provider is not kept. This constructor always builds kind 3, and id, the override revision,
     * is passed to the CachedPosTable.
     */
    public DatabaseQueryFunction(DictionaryProvider dictionaryProvider, long j) {
        this.kind = (byte) 3;
        this.id = j;
    }

    // Rethrows checked exceptions (stream reads) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
