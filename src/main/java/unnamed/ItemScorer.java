package unnamed;

/**
 * Scores an item for a selection, as the codec lookup's score provider does (that interface is
 * package-private in the served MediaCodecUtil): 0 means the item is not taken.
 */
public interface ItemScorer {
    int matchesFilter(Object item);
}
