/*
 * Filters another sequence lazily, keeping each element whose predicate result equals sendWhen.
 * Each iterator pulls from the source only as far as the next kept element, so hasNext and next
 * share a one-element look-ahead, and next also works without a prior hasNext.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/**
 * A lazy sequence of the elements of sequence for which predicate returns sendWhen; the others are
 * skipped as they are reached.
 */
public final class FilteredSequence implements ItemSequence {
    public final ItemSequence sequence;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteredSequence(ItemSequence sequence, boolean sendWhen, Function1 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        final Iterator source = this.sequence.iterator();
        return new Iterator() {
            // -1 not looked ahead yet, 0 no more elements, 1 next holds the next element.
            int state = -1;
            Object next;

            private void advance() {
                while (source.hasNext()) {
                    Object item = source.next();
                    // The predicate must return a Boolean, or the cast throws; with sendWhen
                    // false, elements that fail the predicate are the ones kept.
                    if (((Boolean) predicate.invoke(item)) == sendWhen) {
                        next = item;
                        state = 1;
                        return;
                    }
                }
                // The source is exhausted, so 0 is final and hasNext stays false.
                state = 0;
            }

            @Override
            public boolean hasNext() {
                if (state == -1) {
                    advance();
                }
                return state == 1;
            }

            @Override
            public Object next() {
                if (state == -1) {
                    advance();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object result = next;
                // Dropping the reference and going back to -1 makes the next call look ahead
                // again.
                next = null;
                state = -1;
                return result;
            }
        };
    }
}
