/*
 * Flattens the owner's backing map of collections into one sequence: the outer iterator walks the
 * map entries, and the inner iterator walks the current entry's collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Iterates over every value in the owner's map from keys to collections of values.
 * `remove()` is reflected in the owner's map and in its total size.
 */
public final class MultiValueIterator implements Iterator {
    public final MapEquality owner;
    public Object currentKey;
    public Iterator currentIterator;
    public Collection currentValues;
    public final Iterator outerIterator;

    public MultiValueIterator(MapEquality owner) {
        this.owner = owner;
        this.outerIterator = owner.backingMap.entrySet().iterator();
        this.currentKey = null;
        this.currentValues = null;
        this.currentIterator = EmptyValueIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        // Values may remain in later map entries or in the current collection.
        return outerIterator.hasNext() || currentIterator.hasNext();
    }

    @Override
    public final Object next() {
        // Moves on to the next map entry only after the current collection is exhausted.
        if (!currentIterator.hasNext()) {
            Map.Entry nextOuter = (Map.Entry) outerIterator.next();
            currentKey = nextOuter.getKey();
            currentValues = (Collection) nextOuter.getValue();
            currentIterator = currentValues.iterator();
        }
        return currentIterator.next();
    }

    @Override
    public final void remove() {
        currentIterator.remove();
        Objects.requireNonNull(currentValues);
        // When a collection becomes empty, its map entry is removed as well, and totalSize drops
        // by one for each removed value.
        if ((currentValues.isEmpty())) {
            outerIterator.remove();
        }
        owner.totalSize--;
    }
}
