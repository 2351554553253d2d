package unnamed;

/**
 * An item of DataBuffer's min-heap. Items are ordered by b, then by their owner's i and g, then by
 * the owner's identity (DataBuffer.compareItems).
 */
public class fx0 {
    public long b;
    public long i;
    public long g;
    public fx0 owner;

    /** The owner whose i and g break ties; an item with no owner is its own. */
    public fx0 a() {
        return this.owner != null ? this.owner : this;
    }
}
