package unnamed;

/** One open path of typo-tolerant prediction: the text so far, its node, its cost and its length. */
public final class PredictionState {
    public final String prefix;
    public final int nodeIndex;
    public final int cost;
    public final int depth;

    public PredictionState(String prefix, int nodeIndex, int cost, int depth) {
        this.prefix = prefix;
        this.nodeIndex = nodeIndex;
        this.cost = cost;
        this.depth = depth;
    }
}
