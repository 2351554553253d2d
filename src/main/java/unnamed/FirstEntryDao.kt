package unnamed

/** The first store of deleteEntry. */
interface FirstEntryDao {
    suspend fun deleteById(id: Long)
}
