package unnamed;

import java.util.Iterator;

/**
 * An iterator whose elements cannot be removed through it. The byte names the subclass's kind and
 * is not kept here.
 */
public abstract class ReadOnlyIterator implements Iterator {
    public ReadOnlyIterator(byte kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
