package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** A DAO's list write (CoroutineTask.applyLayoutList): processItems stores the items in one transaction through insertAdapter. */
class l92(val database: RoomDatabase, val insertAdapter: MultiEntityInsertionAdapter) {
    suspend fun processItems(items: List<Any>): Any? =
        performSuspending(database, false, true) { insertAdapter.insert(it, items) }
}
