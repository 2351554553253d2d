/*
 * A mutable doubly linked node holding a weight, an expiry flag and a timestamp.
 */
package unnamed;

public final class LinkedEntry {
    public LinkedEntry prev;
    public LinkedEntry next;
    public int weight;
    public boolean expired;
    public long timestamp;
}
