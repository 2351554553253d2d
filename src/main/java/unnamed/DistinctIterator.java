/*
 * Lazily yields the source elements whose selected key has not appeared before, keeping the first
 * element for each key.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public final class DistinctIterator extends AbstractIterator {
    public final Iterator source;
    /**
     * Holds every key returned so far, so it grows with the number of distinct keys.
     */
    public final HashSet seen;
    public final SingleArgFunction keySelector;

    public DistinctIterator(Iterator it, SingleArgFunction singleArgFunction) {
        this.keySelector = singleArgFunction;
        this.source = it;
        this.seen = new HashSet();
    }

    @Override
    public final void computeNext() {
        while (this.source.hasNext()) {
            Object next = this.source.next();
            // HashSet.add returns false for a repeated key, so that element is skipped; keys 1, 2,
            // 1 yield only the first two elements.
            if (this.seen.add(this.keySelector.invoke(next))) {
                nextValue = next;
                state = 1;
                return;
            }
        }
        // state becomes 2 once the source runs out without producing a new key.
        state = 2;
    }
}
