package unnamed;

/**
 * Holder with public mutable fields; nothing here keeps them consistent.
 */
public final class LinkedEntry {
    public ListNode prev;
    public ListNode next;
    public int weight;
    public boolean expired;
    public long timestamp;
}
