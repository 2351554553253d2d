package unnamed

import android.database.sqlite.SQLiteDatabase

/** Hands out the event store's database. */
interface DatabaseProvider {
    fun getDatabase(): SQLiteDatabase
}
