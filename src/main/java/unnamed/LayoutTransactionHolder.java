package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getSumireSpecialKeyDao returns from the text macro holder: text_macro rows
 * go in through insertAdapter and change through changeAdapter (LayoutTransactionFunction), and
 * KeyboardOverrideStore observes the special-key override tables on its database.
 */
public final class LayoutTransactionHolder {
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter insertAdapter = new MultiEntityInsertionAdapter((byte) 23);
    public final InterruptHandler changeAdapter = new InterruptHandler((byte) 11);

    public LayoutTransactionHolder(RoomDatabase database) {
        this.database = database;
    }
}
