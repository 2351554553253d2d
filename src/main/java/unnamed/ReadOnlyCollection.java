/*
 * Subclasses supply only size2 and iterator. size forwards to size2 and is final, while the
 * membership checks, both array copies and the string form all walk the iterator in order. The
 * iterator must therefore yield exactly size2 elements for these results to agree.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * A collection whose mutators always throw UnsupportedOperationException; subclasses give size2
 * and iterator.
 */
public abstract class ReadOnlyCollection implements Collection {
    /**
     * Must match the number of elements the iterator yields; both toArray forms call next exactly
     * this many times.
     */
    public abstract int size2();

    @Override
    public final int size() {
        return size2();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public boolean contains(Object obj) {
        // This is a linear scan, so its cost grows with the collection's size.
        for (Object element : this) {
            if (ObjectEquality.areEqual(element, obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection collection) {
        // An empty argument returns true. containsAll repeats the full scan for each element of
        // the argument and stops at the first one not found.
        for (Object element : collection) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object[] toArray() {
        // The array is sized from size() up front, and the loop calls next exactly that many
        // times.
        Object[] array = new Object[size()];
        Iterator iterator = iterator();
        for (int i = 0; i < array.length; i++) {
            array[i] = iterator.next();
        }
        return array;
    }

    @Override
    public Object[] toArray(Object[] array) {
        // Example: copying a 2-element collection into a length-5 array reuses that array. Copying
        // it into a length-0 String[] allocates a new String[2] by reflection, so the result has
        // the caller's runtime type.
        Object[] result = array.length >= size() ? array : (Object[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size());
        Iterator iterator = iterator();
        for (int i = 0; i < size(); i++) {
            result[i] = iterator.next();
        }
        // Following the Collection contract, the slot just past the last element is set to null so
        // callers can find the end; any later slots keep their old values.
        if (result.length > size()) {
            result[size()] = null;
        }
        return result;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // A collection that contains itself prints a marker here instead of recursing without
            // end.
            builder.append(element == this ? "(this Collection)" : String.valueOf(element));
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.append(']').toString();
    }
}
