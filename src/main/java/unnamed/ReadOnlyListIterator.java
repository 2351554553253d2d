/*
 * A cursor over a List, kept as a single index that sits between elements and runs from 0 to size.
 * next reads at index and then moves it up; previous moves it down and then reads. Calling next
 * and then previous therefore returns the same element twice. nextIndex and previousIndex report
 * the index directly, and the list's size is read afresh on each call.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/** A list iterator over a read-only list, starting before the element at index; it cannot change the list. */
public class ReadOnlyListIterator implements ListIterator {
    public final List list;
    public int index;

    public ReadOnlyListIterator(List list, int index) {
        // An index equal to size is allowed and places the iterator after the last element; for a
        // list of size 3, indexes 0 to 3 are accepted.
        if (index < 0 || index > list.size()) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + list.size());
        }
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment reads at the old index: from index 0, the first call returns element 0
        // and leaves index at 1.
        return list.get(index++);
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--index);
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
