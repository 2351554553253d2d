package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class StorageCoordinator(
    val database: RoomDatabase,
) {
    val converter = DaoConverter(21)
    val insertAdapter = DaoInsertAdapter(this, 2)
    val typeConverter = DaoTypeConverter(11)
    val updateAdapter = DaoUpdateAdapter(this)

    suspend fun saveAt(timestamp: Long) {
        // Two separate write transactions, run one after the other.
        performSuspending(database, false, true, ConnectionBlock(3))
        // The first transaction has finished before this one starts, so a failure here leaves its
        // writes in place.
        performSuspending(database, false, true, LongKeyBlock(timestamp, 16))
    }
}
