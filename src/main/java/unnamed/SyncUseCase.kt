package unnamed

import androidx.room.util.performSuspending as performOnDatabase

class SyncUseCase(
    val repository: KeyboardActionStore
) {

    /** Stores the missing built-in entries before the templates are read (SuspendBranchTask kind 1). */
    suspend fun initialize() = syncAll()

    // Inserts every known entry whose key is not stored in the database yet.
    suspend fun syncAll() {
        // The stored keys go into a set so the membership test for each entry below stays cheap.
        val currentTypes = (performOnDatabase(repository.database, true, false, ByteTaskFunction(23)) as Iterable<*>)
            .toSet()

        val missingTypes = ModeResolver.entries().filter { it.builtInKey !in currentTypes }

        // No write happens when every entry is already stored.
        if (missingTypes.isNotEmpty()) {
            performOnDatabase(repository.database, false, true, RepositoryWriteBlock(repository, missingTypes, 13))
        }
    }

    suspend fun removeByType(mode: InputModeEnum): Any? {
        // Runs syncAll first so the query sees every known entry.
        syncAll()
        return performOnDatabase(repository.database, true, false, NamedQueryBlock(mode.name, 9))
    }

    suspend fun setLevel(level: Int): Any? {
        syncAll()
        return performOnDatabase(repository.database, true, false, LevelQueryBlock(level))
    }

    suspend fun nextCount(): Int {
        // Returns the queried number plus one, so a stored 4 gives 5.
        return (performOnDatabase(repository.database, true, false, ByteTaskFunction(25)) as Number).toInt() + 1
    }
}
