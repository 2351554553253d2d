package unnamed;

/** Tells the converter which nodes, pairs and runs of nodes a loaded n-gram rule set blocks or skips. */
public interface FilterCallback {
    int getPriorityA();

    int getPriorityB();

    boolean isBlockedByText(ConversionNode node, String text);

    boolean isBlockedNode(ConversionNode node);

    boolean isBlockedPair(ConversionNode first, ConversionNode second);

    boolean isBlockedQuintuple(ConversionNode first, ConversionNode second, ConversionNode third, ConversionNode fourth, ConversionNode fifth);

    boolean isSkippable(ConversionNode node);

    /** The number of rules the filter holds; a filter that keeps no rule table holds none. */
    default int size() {
        return 0;
    }
}
