/*
 * Wraps a source iterable and a function, and builds a fresh iterator on each call: kind 0 gives a
 * DistinctIterator over the source's iterator, and other kinds give a SequenceIterator over this
 * object.
 */
package unnamed;

import java.util.Iterator;

public final class MappedIterable implements Iterable3 {
    public final byte kind;
    public final Iterable3 source;
    public final SingleArgFunction predicate;

    public MappedIterable(final Iterable3 source, final SingleArgFunction predicate, final byte kind) {
        this.kind = kind;
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            default: {
                return new SequenceIterator(this);
            }
            case 0: {
                return new DistinctIterator(this.source.iterator(), this.predicate);
            }
        }
    }
}
