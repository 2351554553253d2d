package unnamed;

/**
 * Item sequence that can also supply another sequence for a given index.
 */
public interface CandidateSourceProvider extends ItemSequence {
    ItemSequence forIndex(int index);
}
