/*
 * Lazily filtering iterator over a backing Iterator. Kind 0 keeps the elements that the
 * Comparator2 predicate accepts; any other kind, built from a TransformedSet, walks the set's
 * first collection and keeps the elements contained in its second. hasNext searches ahead and
 * parks a match in nextValue, and next hands it out and resets the state so the following hasNext
 * searches again.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterator extends ReadOnlyIterator {
    public byte kind;
    public Object source;
    public Iterator iterator;
    public int state;
    public Object nextValue;

    public FilteredIterator(TransformedSet set) {
        this();
        this.kind = 1;
        this.source = set;
        this.iterator = set.first.iterator();
    }

    public FilteredIterator(Iterator it, Comparator2 comparator2) {
        this();
        this.kind = 0;
        this.iterator = it;
        this.source = comparator2;
    }

    public FilteredIterator() {
        super((byte) 0);
        // Starts in state 2, the same state next leaves after handing out a value.
        this.state = 2;
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        // State 4 is set while a search runs, so a hasNext that re-enters during one fails this
        // check; if the predicate or contains throws, the state stays 4 and later calls fail the
        // same way.
        if (state == 4) {
            ErrorReporter.throwIllegalState("Check failed.");
            return false;
        }
        switch (StringFormatter.ordinalOf(state)) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                this.state = 4;
                Object value = null;
                Object obj;
                switch (this.kind) {
                    case 0:
                        while (true) {
                            if (!this.iterator.hasNext()) {
                                this.state = 3;
                                break;
                            }
                            obj = this.iterator.next();
                            if (((Comparator2) this.source).apply(obj)) {
                                value = obj;
                                break;
                            }
                        }
                        break;
                    default:
                        while (true) {
                            if (!this.iterator.hasNext()) {
                                this.state = 3;
                                break;
                            }
                            obj = this.iterator.next();
                            if (((TransformedSet) this.source).second.contains(obj)) {
                                value = obj;
                                break;
                            }
                        }
                        break;
                }
                this.nextValue = value;
                // Exhaustion is signalled by state 3, not by a null value, so a null element that
                // passes the filter is still reported and returned.
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            ErrorReporter.throwNoSuchElement();
            return null;
        }
        this.state = 2;
        Object v = this.nextValue;
        // Clearing the slot drops the iterator's reference to the returned element.
        this.nextValue = null;
        return v;
    }
}
