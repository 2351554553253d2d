package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/**
 * A lazy sequence of the elements of source whose key, given by keySelector, was not seen before;
 * the first element of each key is kept in order.
 */
public final class DistinctSequence implements ItemSequence {
    public final ItemSequence source;
    public final Function1 keySelector;
    public final byte kind;

    public DistinctSequence(ItemSequence source, Function1 keySelector, byte kind) {
        this.source = source;
        this.keySelector = keySelector;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        final Iterator items = this.source.iterator();
        final HashSet observed = new HashSet();
        return new Iterator() {
            // -1 not looked ahead yet, 0 no more elements, 1 next holds the next element.
            int state = -1;
            Object next;

            private void advance() {
                while (items.hasNext()) {
                    Object item = items.next();
                    if (observed.add(keySelector.invoke(item))) {
                        next = item;
                        state = 1;
                        return;
                    }
                }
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
                next = null;
                state = -1;
                return result;
            }
        };
    }
}
