package unnamed

class SyncUseCase(
    val repository: DispatcherInterface
) {

    // Inserts every known entry whose key is not stored in the database yet.
    suspend fun syncAll() {
        // The stored keys go into a set so the membership test for each entry below stays cheap.
        val currentTypes = (performOnDatabase(DaoQueryBlock(23), repository.database, true, false) as Iterable<*>)
            .toSet()

        val missingTypes = ModeResolver.entries().filter { it.key !in currentTypes }

        // No write happens when every entry is already stored.
        if (missingTypes.isNotEmpty()) {
            performOnDatabase(RepositoryWriteBlock(repository, missingTypes, 13), repository.database, false, true)
        }
    }

    suspend fun removeByType(mode: InputModeEnum): Any? {
        // Runs syncAll first so the query sees every known entry.
        syncAll()
        return performOnDatabase(NamedQueryBlock(mode.name, 9), repository.database, true, false)
    }

    suspend fun setLevel(level: Int): Any? {
        syncAll()
        return performOnDatabase(LevelQueryBlock(level), repository.database, true, false)
    }

    suspend fun nextCount(): Int {
        // Returns the queried number plus one, so a stored 4 gives 5.
        return (performOnDatabase(DaoQueryBlock(25), repository.database, true, false) as Number).toInt() + 1
    }
}
