package unnamed

/**
 * The stored layouts an import writes into, by stableId. A backup layout whose stableId is stored
 * already replaces that layout (stableId stays the same across export and import, and is unique);
 * any other is inserted as a new layout.
 */
class ImportTarget(private val layoutIds: Map<String, Long>) {
    /** The id of the stored layout with this stableId, or 0 when there is none. */
    fun layoutIdFor(stableId: String): Long = layoutIds[stableId] ?: 0L
}
