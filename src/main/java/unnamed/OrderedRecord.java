package unnamed;

/** A record with a list position; KeyComparator kinds 26 and 27 sort by order. */
public final class OrderedRecord {
    public final int order;

    public OrderedRecord(int order) {
        this.order = order;
    }
}
