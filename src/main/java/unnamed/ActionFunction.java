/*
 * Runs one of three keyboard-component operations on a SQLite connection for a stored shortcut,
 * chosen by a type byte fixed at construction.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;

public final class ActionFunction implements SingleArgFunction {
    public final byte type;
    public final KeyboardComponents components;
    public final PhysicalShortcut shortcut;

    public ActionFunction(KeyboardComponents keyboardComponents, PhysicalShortcut physicalShortcut, byte b) {
        this.type = b;
        this.components = keyboardComponents;
        this.shortcut = physicalShortcut;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Type 0 returns the id produced by the cache insert; type 1 and every other value return
        // Unit after the lookup or history handler runs.
        switch (this.type) {
            case 0:
                return this.components.cache.insertAndReturnId(connection, this.shortcut);
            case 1:
                this.components.lookup.handle(connection, this.shortcut);
                return unit;
            default:
                this.components.history.handle(connection, this.shortcut);
                return unit;
        }
    }
}
