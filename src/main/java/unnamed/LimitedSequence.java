/*
 * Wraps an item sequence with a non-negative item limit and iterates through
 * LimitedSequenceIterator; take narrows the limit without nesting wrappers.
 */
package unnamed;

import java.util.Iterator;

public final class LimitedSequence implements ItemSequence, CandidateSourceProvider {
    public final ItemSequence source;
    public final int count;

    public LimitedSequence(ItemSequence source, int count) {
        this.source = source;
        // count is stored as given; the check below refuses a negative one.
        this.count = count;
        if (count < 0) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public ItemSequence take(int n) {
        // Example with count 5: take(8) returns this, while take(3) returns a new wrapper of 3
        // over the same source.
        if (n >= this.count) return this;
        return new LimitedSequence(this.source, n);
    }

    @Override
    public Iterator iterator() {
        return new LimitedSequenceIterator(this);
    }
}
