/*
 * Each index passes through CollectionUtils before it reaches delegate, so reads, writes, inserts
 * and removals all land on the mirrored position. The view's size is always the delegate's size.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** A reversed view of a mutable list: index 0 is the delegate's last element, and changes write through. */
public final class PairList extends AbstractList {
    public final List delegate;

    public PairList(List delegate) {
        this.delegate = delegate;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Object get(int index) {
        return delegate.get(CollectionUtils.reversedIndex(index, this));
    }

    @Override
    public Object set(int index, Object element) {
        return delegate.set(CollectionUtils.reversedIndex(index, this), element);
    }

    @Override
    public void add(int index, Object element) {
        // Insertion maps through toReversedIndex, not reversedIndex, because an insert index may
        // also equal size, one past the last element.
        delegate.add(CollectionUtils.toReversedIndex(index, this), element);
    }

    @Override
    public Object remove(int index) {
        return delegate.remove(CollectionUtils.reversedIndex(index, this));
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        // iterator() starts this iterator at view index 0.
        return new ReverseListIterator(this, index);
    }
}
