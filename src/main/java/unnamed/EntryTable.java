package unnamed;

/** The table a kind-3 MetadataRepo keeps in its cache field. */
public final class EntryTable {
}
