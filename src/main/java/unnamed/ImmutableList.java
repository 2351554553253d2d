/*
 * Base of an immutable, random-access list family that rejects null elements. The static factories
 * null-check their input and hand an array to ofTrusted, which returns the shared EMPTY instance
 * for size zero and a RegularImmutableList otherwise. Reads are built on the subclass's size() and
 * get(index): iteration, search, equality, hashing and array copying all index into them. The
 * positional add, addAll, remove and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    /**
     * Shared iterator returned for every empty list, so no iterator is created for them.
     */
    public static final Logger3 EMPTY_ITERATOR = new Logger3(RegularImmutableList.EMPTY, 0);

    /**
     * Each of these factories null-checks a freshly built local array, then hands it to ofTrusted,
     * so no outside code holds that array.
     */
    public static RegularImmutableList of(Object e1) {
        Object[] elements = {e1};
        CompatUtils.requireNoNullElements(1, elements);
        return ofTrusted(1, elements);
    }

    public static RegularImmutableList of(Object e1, Object e2) {
        Object[] elements = {e1, e2};
        CompatUtils.requireNoNullElements(2, elements);
        return ofTrusted(2, elements);
    }

    public static RegularImmutableList of(Long e1, Long e2, Long e3, Long e4, Long e5) {
        Object[] elements = {e1, e2, e3, e4, e5};
        CompatUtils.requireNoNullElements(5, elements);
        return ofTrusted(5, elements);
    }

    /**
     * Returns an ImmutableCollection's list view as it is unless g() returns true, in which case
     * the contents are copied into a new list through ofTrusted. Any other collection is copied
     * with toArray and null-checked, so later changes to that collection do not reach the result.
     */
    public static ImmutableList copyOf(Collection elements) {
        if (elements instanceof ImmutableCollection) {
            ImmutableList list = ((ImmutableCollection) elements).asImmutableList();
            if (list.g()) {
                Object[] array = list.toArray(ImmutableCollection.EMPTY_ARRAY);
                list = ofTrusted(array.length, array);
            }
            return list;
        }
        Object[] array = elements.toArray();
        CompatUtils.requireNoNullElements(array.length, array);
        return ofTrusted(array.length, array);
    }

    public static RegularImmutableList copyOf(Object[] elements) {
        switch (elements.length) {
            case 0:
                return RegularImmutableList.EMPTY;
            default:
                // The caller's array is cloned before checking, so later writes to it cannot alter
                // the list.
                Object[] copy = (Object[]) elements.clone();
                CompatUtils.requireNoNullElements(copy.length, copy);
                return ofTrusted(copy.length, copy);
        }
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final Logger3 listIterator(int index) {
        // index may equal size(), which gives an iterator positioned after the last element.
        CoreUtils.checkPositionIndex(index, size());
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new Logger3(this, index);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public int c(int offset, Object[] dst) {
        int size = size();
        for (int index = 0; index < size; index++) {
            dst[offset + index] = get(index);
        }
        return offset + size;
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override
    public final int indexOf(Object target) {
        // null is rejected on the way in, so it is reported absent without a scan.
        if (target == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (target.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object target) {
        if (target == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (target.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final boolean contains(Object target) {
        return indexOf(target) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // Random-access lists are compared by index. Otherwise both iterators advance together,
        // and the final check makes sure the other list has no extra elements.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!KeyboardHelpers.objectsEqual(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator it = iterator();
        Iterator it2 = list.iterator();
        while (it.hasNext()) {
            if (!it2.hasNext() || !KeyboardHelpers.objectsEqual(it.next(), it2.next())) {
                return false;
            }
        }
        return !it2.hasNext();
    }

    @Override
    public final int hashCode() {
        int size = size();
        int hash = 1;
        for (int index = 0; index < size; index++) {
            // Follows the java.util.List hash rule, 31 * hash + element hash, starting from 1. For
            // example, [a] gives 31 + a.hashCode().
            hash = ~(~((hash * 31) + get(index).hashCode()));
        }
        return hash;
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        // The full range returns this and an empty range returns the shared EMPTY. Any other range
        // is wrapped in an ImmutableSubList starting at fromIndex with length toIndex - fromIndex;
        // for example, (1, 4) gives length 3.
        CoreUtils.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }

    public static RegularImmutableList ofTrusted(int size, Object[] elements) {
        return size == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(size, elements);
    }

    public static ListBuilder builder() {
        return new ListBuilder(4);
    }

    public static RegularImmutableList sortedCopyOf(Comparator comparator, AbstractCollection abstractCollection) {
        // getClass() throws a NullPointerException for a null comparator before any work. The
        // input is copied, null-checked and sorted in that copy.
        comparator.getClass();
        Object[] array = abstractCollection.toArray();
        CompatUtils.requireNoNullElements(array.length, array);
        Arrays.sort(array, comparator);
        return ofTrusted(array.length, array);
    }
}
