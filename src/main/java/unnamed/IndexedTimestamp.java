/*
 * An immutable pair of an int index and a long timestamp, both set once by the constructor.
 */
package unnamed;

public final class IndexedTimestamp {
    public final long timestamp;
    public final int index;

    public IndexedTimestamp(final int index, final long timestamp) {
        this.timestamp = timestamp;
        this.index = index;
    }
}
