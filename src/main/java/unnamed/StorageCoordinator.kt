/*
 * Holds a Room database with its converters and DAO adapters. saveAt runs two separate write
 * transactions against that database.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class StorageCoordinator(
    val database: RoomDatabase,
) {
    @JvmField val converter = TaggedHolder(21)
    val insertAdapter = DaoInsertAdapter(this, 2)
    val typeConverter = TaggedHolder(11)
    val updateAdapter = DaoUpdateAdapter(this)

    suspend fun saveAt(timestamp: Long) {
        // Two separate write transactions, run one after the other.
        performSuspending(database, false, true, LabelProvider(3))
        // Only this second transaction receives the timestamp. If the first one throws, the
        // exception leaves saveAt before this line runs.
        performSuspending(database, false, true, DatabaseQueryFunction(timestamp, 16))
    }
}
