/*
 * Read-only iterator over exactly one value, which may itself be null.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SingletonIterator implements Iterator, KMappedMarker {
    public boolean pending = true;
    public final Object value;

    public SingletonIterator(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return this.pending;
    }

    @Override
    public final Object next() {
        // The first call returns the value and clears pending; any later call goes to
        // ErrorReporter.noSuchElement.
        if (this.pending) {
            this.pending = false;
            return this.value;
        }
        ErrorReporter.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        // Removal is never supported, not even after next.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
