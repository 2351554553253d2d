/*
 * Yields at most count items from the source: left holds how many may still be taken, and hasNext
 * needs both left above zero and another source item.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates at most the sequence's count items of its source. */
public final class LimitedSequenceIterator implements Iterator {
    public int left;
    public final Iterator iterator;

    public LimitedSequenceIterator(LimitedSequence sequence) {
        this.left = sequence.count;
        this.iterator = sequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.left > 0 && this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        int remaining = this.left;
        // With count 2, the third next call finds left at 0 and throws even when the source has
        // more.
        if (remaining == 0) {
            throw new NoSuchElementException();
        }
        this.left = remaining - 1;
        return this.iterator.next();
    }
}
