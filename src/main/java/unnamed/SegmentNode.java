package unnamed;

/**
 * A node that two lists share: a thread waiting on a resolvable future (a, the thread; b, the next
 * waiter) and a segment of buffered sample data (sequence up to offset, its chunk in uri, the next
 * segment in data). SENTINEL marks a waiter list that no longer takes waiters.
 */
public final class SegmentNode {
    public static final SegmentNode SENTINEL = new SegmentNode();

    public volatile Thread a;
    public volatile SegmentNode b;
    public long sequence;
    public long offset;
    public Object uri;
    public Object data;
}
