package unnamed;

/**
 * Item sequence that can give a sequence of at most its first n items.
 */
public interface CandidateSourceProvider extends ItemSequence {
    ItemSequence take(int n);
}
