package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** A DAO's list write (CoroutineTask.applyFiltered): applyItems stores the items in one transaction through insertAdapter. */
class FilteredItemsHolder(val database: RoomDatabase, val insertAdapter: MultiEntityInsertionAdapter) {
    suspend fun applyItems(items: List<Any>): Any? =
        performSuspending(database, false, true) { insertAdapter.insert(it, items) }
}
