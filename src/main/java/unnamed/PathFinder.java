package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Finds the best paths through the conversion lattice. It holds references to the current n-gram
 * rule scorer and the current system n-gram dictionary, and reads them on each search rather than
 * once, so a scorer or dictionary loaded later is used by the next search.
 */
public final class PathFinder {
    public final Function0 currentScorer;
    public final Function0 currentNgramDictionary;
    public Object primaryCallback;
    public Object secondaryCallback;

    public PathFinder(Function0 currentScorer, Function0 currentNgramDictionary) {
        this.currentScorer = currentScorer;
        this.currentNgramDictionary = currentNgramDictionary;
    }
}
