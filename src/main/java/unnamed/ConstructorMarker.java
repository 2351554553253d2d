package unnamed;

import androidx.room.RoomDatabase;

/**
 * The database base that AppDatabase extends and that the DAO implementations hold: Room's own
 * RoomDatabase under the name the code gives it.
 */
public abstract class ConstructorMarker extends RoomDatabase {
}
