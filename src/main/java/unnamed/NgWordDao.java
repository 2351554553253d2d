package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO that AppDatabase.getNgWordDao returns, built under the clipboard holder's tag. DatabaseDaoFactory builds it for AppDatabase_Impl; PreferenceAction looks an NG word
 * up by yomi and tango on its database.
 */
public final class NgWordDao {
    public final RoomDatabase database;
    /** The ng_word DAO's converter object; the match mode itself reads through NgWord.MatchMode.fromValue. */
    public final Logger2 logger = Logger2.defaultValue;

    public NgWordDao(RoomDatabase database) {
        this.database = database;
    }
}
