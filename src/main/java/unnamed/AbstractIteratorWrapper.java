package unnamed;

import java.util.Iterator;

/** An iterator that hands on every call to the iterator it wraps. */
public abstract class AbstractIteratorWrapper implements Iterator {
    public final Iterator delegate;

    public AbstractIteratorWrapper(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
