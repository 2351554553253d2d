package unnamed;

/** One level of PathIterator's depth-first walk: its node, whether it was reported, and its next child bit. */
public final class TraversalFrame {
    public final int node;
    public boolean visited;
    public int childCursor;

    public TraversalFrame(int node) {
        this.node = node;
    }
}
