/*
 * Base for lists that cannot be changed: the index-based add, addAll, remove and set throw
 * UnsupportedOperationException, while reads go through iterator, listIterator and size. equals
 * and hashCode follow the java.util.List contract, so an instance equals any List with the same
 * elements in the same order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List {
    public ReadOnlyList() {
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List, java.util.Collection
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // Sizes are compared first, so the two iterators advance in step and neither runs out
        // early.
        Collection other = (Collection) obj;
        if (size() == other.size()) {
            Iterator otherIterator = other.iterator();
            Iterator iterator = iterator();
            // Returns true once every element has matched; the first unequal pair, as in [a, b]
            // against [a, c], ends the loop and falls through to false.
            do {
                if (!iterator.hasNext()) {
                    return true;
                }
            } while (ObjectEquality.areEqual(iterator.next(), otherIterator.next()));
        }
        return false;
    }

    @Override // java.util.List, java.util.Collection
    public final int hashCode() {
        Iterator<Object> iterator = iterator();
        int hash = 1;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // List hash rule: 31 times the hash so far plus the element hash, with null as 0; for
            // [1, 2] it is (31 + 1) * 31 + 2 = 994.
            hash = (hash * 31) + (next != null ? next.hashCode() : 0);
        }
        return hash;
    }

    @Override // java.util.List
    public int indexOf(Object obj) {
        Iterator<Object> iterator = iterator();
        int i = 0;
        while (iterator.hasNext()) {
            if (ObjectEquality.areEqual(iterator.next(), obj)) {
                // Returns the first matching position, or -1 after a full scan.
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override // java.util.List, java.util.Collection, java.lang.Iterable
    public Iterator<Object> iterator() {
        return new EnumEntryIterator(this, (byte) 0);
    }

    @Override // java.util.List
    public int lastIndexOf(Object obj) {
        // Starts past the last element and walks backwards; after previous(), nextIndex() is the
        // index of the element just returned, so searching [x, y, x] for x gives 2.
        ListIterator<Object> iterator = listIterator(size());
        while (iterator.hasPrevious()) {
            if (ObjectEquality.areEqual(iterator.previous(), obj)) {
                return iterator.nextIndex();
            }
        }
        return -1;
    }

    @Override // java.util.List
    public ListIterator<Object> listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public List subList(int i, int i2) {
        return new SubList(this, i, i2);
    }

    @Override // java.util.List
    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    public ReadOnlyList(int i) {
    }
}
