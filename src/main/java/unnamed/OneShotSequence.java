/*
 * Hands out the wrapped sequence's iterator only once. getAndSet on the AtomicReference lets a
 * single caller take it, even among concurrent callers; each later call reports an error and
 * returns null.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OneShotSequence implements ItemSequence {
    public final AtomicReference sequence;

    public OneShotSequence(ItemSequence sequence) {
        this.sequence = new AtomicReference(sequence);
    }

    @Override
    public Iterator iterator() {
        ItemSequence current = (ItemSequence)this.sequence.getAndSet((ItemSequence)null);
        if (current != null) {
            return current.iterator();
        } else {
            ErrorReporter.report("This sequence can be consumed only once.");
            return null;
        }
    }
}
