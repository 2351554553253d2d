package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function0;

public final class DatabaseQueryCallable implements Function0 {

    public final MultiRoleAdapter adapter;
    public final String name;
    public final byte mode;

    public DatabaseQueryCallable(MultiRoleAdapter multiRoleAdapter, String str, byte b) {
        this.mode = b;
        this.adapter = multiRoleAdapter;
        this.name = str;
    }

    @Override
    public final Object invoke() {
        MultiRoleAdapter multiRoleAdapter = this.adapter;
        String str = this.name;
        // Every mode other than 0 returns the looked-up connection without changing any setting.
        switch (this.mode) {
            case 0:
                SQLiteConnection connection = multiRoleAdapter.findEntry(str);
                ParsingUtils.executeStatement(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return multiRoleAdapter.findEntry(str);
        }
    }
}
