/*
 * An immutable record of one stored n-gram rule: five fixed slots of word, left id and right id,
 * then the adjustment, filled straight from the constructor.
 */
package unnamed;

/**
 * A connection-cost adjustment for a run of two to five words: a row of ngram_rule. Slots past nodeCount hold '' and -1.
 */
public final class NgramRule {
    public final long id;
    /**
     * The number of leading slots that are real. For example, 3 means nodes 1 to 3 carry data and
     * slots 4 and 5 are padding.
     */
    public final int nodeCount;
    public final String node1Word;
    public final int node1LeftId;
    public final int node1RightId;
    public final String node2Word;
    public final int node2LeftId;
    public final int node2RightId;
    public final String node3Word;
    public final int node3LeftId;
    public final int node3RightId;
    public final String node4Word;
    public final int node4LeftId;
    public final int node4RightId;
    public final String node5Word;
    public final int node5LeftId;
    public final int node5RightId;
    public final int adjustment;

    /**
     * Takes every column in table order and checks nothing. Callers must keep nodeCount and the
     * padding of unused slots consistent themselves.
     */
    public NgramRule(long id, int nodeCount, String node1Word, int node1LeftId, int node1RightId, String node2Word, int node2LeftId, int node2RightId, String node3Word, int node3LeftId, int node3RightId, String node4Word, int node4LeftId, int node4RightId, String node5Word, int node5LeftId, int node5RightId, int adjustment) {
        this.id = id;
        this.nodeCount = nodeCount;
        this.node1Word = node1Word;
        this.node1LeftId = node1LeftId;
        this.node1RightId = node1RightId;
        this.node2Word = node2Word;
        this.node2LeftId = node2LeftId;
        this.node2RightId = node2RightId;
        this.node3Word = node3Word;
        this.node3LeftId = node3LeftId;
        this.node3RightId = node3RightId;
        this.node4Word = node4Word;
        this.node4LeftId = node4LeftId;
        this.node4RightId = node4RightId;
        this.node5Word = node5Word;
        this.node5LeftId = node5LeftId;
        this.node5RightId = node5RightId;
        this.adjustment = adjustment;
    }
}
