package unnamed;

/** An entry with an index; KeyComparator kind 17 sorts by it. */
public final class IndexedEntry {
    public final int index;

    public IndexedEntry(int index) {
        this.index = index;
    }
}
