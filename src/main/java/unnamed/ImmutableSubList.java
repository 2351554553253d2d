/*
 * Shows the range offset to offset + length of a wrapped ImmutableList without copying it. Element
 * reads are checked against length and then shifted by offset into the wrapped list. f and e give
 * the window's start and end inside the shared array from d, counted from the wrapped list's own
 * start. subList goes straight to the wrapped list, so nested windows do not pile up layers.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ImmutableList {
    public final transient int length;
    public final transient int offset;
    public final ImmutableList wrappedList;

    /**
     * No bounds are checked here; the caller must keep offset + length within the wrapped list.
     */
    public ImmutableSubList(ImmutableList wrappedList, int offset, int length) {
        this.wrappedList = wrappedList;
        this.offset = offset;
        this.length = length;
    }

    @Override 
    public final int e() {
        // For example, if the wrapped start is 2, offset is 3 and length is 4, then f gives 5 and
        // e gives 9.
        return this.wrappedList.f() + this.offset + this.length;
    }

    @Override 
    public final Object[] d() {
        return this.wrappedList.d();
    }

    @Override 
    public final int f() {
        return this.wrappedList.f() + this.offset;
    }

    /** A window keeps the wrapped list's whole array alive, so copyOf copies it. */
    @Override
    public final boolean g() {
        return true;
    }

    @Override 
    public final Object get(int index) {
        // An index at or past length fails even when the wrapped list has more elements.
        CoreUtils.checkElementIndex(index, this.length);
        return this.wrappedList.get(index + this.offset);
    }

    @Override 
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override 
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override 
    public final int size() {
        return this.length;
    }

    @Override 
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // The range is checked against this window, then shifted. With offset 3, subList(1, 2)
        // becomes wrapped.subList(4, 5).
        CoreUtils.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableList list = this.wrappedList;
        int i = this.offset;
        return list.subList(fromIndex + i, toIndex + i);
    }
}
