package unnamed

/** The second store of deleteEntry. */
interface SecondEntryDao {
    suspend fun deleteById(id: Long)
}
