/*
 * Reads and writes the custom zero-query entry table with hand-prepared SQLite statements, each
 * run through Room's performSuspending. Reads ask for a read-only connection outside a
 * transaction. Writes ask for a writable connection inside one, so the delete and insert in
 * replaceAll, and the read and rewrite in update by key, each commit together. Every row-returning
 * query goes through query, which binds its text arguments in order and builds each RecordItem
 * with read. New rows go through insertAdapter; update, applyEntries and update by key write
 * through replaceAdapter.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * DAO of the custom zero-query entries (table custom_zero_query_entries), which
 * AppDatabase.getClipboardHistoryDao returns from the custom zero-query holder. Values go in as
 * parameters.
 */
class EntryStore(val database: RoomDatabase) {
    val insertAdapter = MultiEntityInsertionAdapter(this, 3)
    val replaceAdapter = MultiEntityInsertionAdapter(this, 4)

    /**
     * Sorted by key, then rank, then id. Two entries of one key, both at rank 1 with ids 3 and 7,
     * come out with 3 first.
     */
    suspend fun getAll(): List<RecordItem> =
        performSuspending(database, true, false) { query(it, "SELECT * FROM custom_zero_query_entries ORDER BY lookupKey ASC, rank ASC, id ASC") }

    suspend fun getEntries(key: String): List<RecordItem> =
        performSuspending(database, true, false) { query(it, "SELECT * FROM custom_zero_query_entries WHERE lookupKey = ? ORDER BY rank ASC, id ASC", key) }

    suspend fun findByKeyAndCandidate(key: String, candidate: String): RecordItem? =
        performSuspending(database, true, false) {
            query(it, "SELECT * FROM custom_zero_query_entries WHERE lookupKey = ? AND candidate = ? LIMIT 1", key, candidate).firstOrNull()
        }

    /**
     * The entry with id is left out, so an entry being edited is not its own duplicate: editing id
     * 5 to the key and candidate it already has gives false. EXISTS yields 1 or 0 in its single
     * row, and a step with no row also counts as false.
     */
    suspend fun existsDuplicate(key: String, candidate: String, id: Long): Boolean =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT EXISTS(SELECT 1 FROM custom_zero_query_entries WHERE lookupKey = ? AND candidate = ? AND id != ?)").use {
                it.bindText(1, key)
                it.bindText(2, candidate)
                it.bindLong(3, id)
                it.step() && it.getLong(0) != 0L
            }
        }

    /** The highest rank stored under [key], 0 when it has none. */
    suspend fun maxRank(key: String): Int =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT COALESCE(MAX(rank), 0) FROM custom_zero_query_entries WHERE lookupKey = ?").use {
                it.bindText(1, key)
                // COALESCE turns the MAX of no rows from NULL into 0, so a key with no entries
                // gives 0; the Long is narrowed to Int.
                if (it.step()) it.getLong(0).toInt() else 0
            }
        }

    suspend fun insert(record: RecordItem): Long =
        performSuspending(database, false, true) { insertAdapter.insertAndReturnId(it, record) }

    suspend fun update(record: RecordItem) {
        performSuspending(database, false, true) { replaceAdapter.insert(it, record) }
    }

    /** Rewrites every entry stored under [key] through [transform]. */
    suspend fun update(key: String, transform: (RecordItem) -> RecordItem) {
        // The select and the rewrite share one transaction, so the entries replaced are the ones
        // just read under key.
        performSuspending(database, false, true) { connection ->
            replaceAdapter.insert(connection, query(connection, "SELECT * FROM custom_zero_query_entries WHERE lookupKey = ?", key).map(transform))
        }
    }

    suspend fun applyEntries(entries: ArrayList<Any>) {
        performSuspending(database, false, true) { replaceAdapter.insert(it, entries) }
    }

    suspend fun deleteByKey(key: String) {
        performSuspending(database, false, true) { execute(it, "DELETE FROM custom_zero_query_entries WHERE lookupKey = ?", key) }
    }

    suspend fun delete(record: RecordItem) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM custom_zero_query_entries WHERE id = ?").use {
                it.bindLong(1, record.id)
                it.step()
            }
        }
    }

    suspend fun clear() {
        performSuspending(database, false, true) { execute(it, "DELETE FROM custom_zero_query_entries") }
    }

    /** Empties the table and writes [records] in one transaction. */
    suspend fun replaceAll(records: List<RecordItem>) {
        performSuspending(database, false, true) {
            // Deleting first clears every row, so records become the whole table; both steps
            // belong to the one transaction.
            execute(it, "DELETE FROM custom_zero_query_entries")
            insertAdapter.insert(it, records)
        }
    }

    private fun execute(connection: SQLiteConnection, sql: String, vararg args: String) {
        connection.prepare(sql).use {
            // SQLite parameters count from 1, hence index + 1; every argument is bound as text.
            args.forEachIndexed { index, arg -> it.bindText(index + 1, arg) }
            it.step()
        }
    }

    private fun query(connection: SQLiteConnection, sql: String, vararg args: String): List<RecordItem> =
        connection.prepare(sql).use {
            args.forEachIndexed { index, arg -> it.bindText(index + 1, arg) }
            val result = ArrayList<RecordItem>()
            while (it.step()) result.add(read(it))
            result
        }

    private fun read(statement: SQLiteStatement): RecordItem {
        val names = statement.getColumnNames()
        // Each column is found by name in the statement's result, so the order in which SELECT *
        // returns the columns does not matter.
        fun column(name: String) = names.indexOf(name)
        // rank, enabled and the times come back as integers: rank is narrowed to Int, and enabled
        // is true for any nonzero value.
        return RecordItem(
            statement.getLong(column("id")),
            statement.getText(column("lookupKey")),
            statement.getText(column("displayKey")),
            statement.getText(column("candidate")),
            statement.getLong(column("rank")).toInt(),
            statement.getLong(column("enabled")) != 0L,
            statement.getLong(column("createdAt")),
            statement.getLong(column("updatedAt")),
        )
    }
}
