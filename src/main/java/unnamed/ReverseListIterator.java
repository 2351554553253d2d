/*
 * A list iterator that walks an underlying list backwards, for either a PairList or a
 * MatchGroupList, with the kind byte recording which. Forward moves become backward moves on the
 * delegate and the reverse, and indices are mirrored against the source size. The PairList form
 * passes add, remove and set through to the delegate; the MatchGroupList form rejects them as
 * read-only.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReverseListIterator implements ListIterator, KMappedMarker {
    public final Object source;
    public final ListIterator delegate;
    public final byte kind;

    public ReverseListIterator(PairList list, int index) {
        kind = 0;
        this.source = list;
        // The start index is converted by toReversedIndex before the delegate is opened at that
        // position.
        this.delegate = list.delegate.listIterator(CollectionUtils.toReversedIndex(index, list));
    }

    public ReverseListIterator(MatchGroupList list, int index) {
        kind = 1;
        this.source = list;
        this.delegate = ((List) list.source).listIterator(CollectionUtils.toReversedIndex(index, list));
    }

    public void add(Object value) {
        switch (kind) {
            case 0: {
                ListIterator iterator = delegate;
                iterator.add(value);
                // Stepping back over the inserted element keeps the list-iterator contract in the
                // reversed view: next() is unchanged and previous() returns the new element.
                iterator.previous();
                break;
            }
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }


    }

    public boolean hasNext() {
        switch (kind) {
            case 0: {

                // Moving forward in the reversed view is moving backward in the delegate.
                return this.delegate.hasPrevious();
            }
            default: {


                return this.delegate.hasPrevious();
            }
        }
    }

    public boolean hasPrevious() {
        switch (kind) {
            case 0: {


                return this.delegate.hasNext();

            }
            default: {


                return this.delegate.hasNext();

            }
        }
    }

    public Object next() {
        switch (kind) {
            case 0: {

                return this.delegate.previous();

            }
            default: {


                return this.delegate.previous();
            }
        }
    }

    public int nextIndex() {
        switch (kind) {
            case 0: {


                // Mirrored index: with size 5 and a delegate previousIndex of 4, the reversed
                // nextIndex is 0.
                return ((PairList) this.source).size() - 1 - this.delegate.previousIndex();
            }
            default: {


                return ((MatchGroupList) this.source).size() - 1 - this.delegate.previousIndex();

            }
        }
    }

    public Object previous() {
        switch (kind) {
            case 0: {


                return this.delegate.next();
            }
            default: {


                return this.delegate.next();
            }
        }

    }

    public int previousIndex() {
        switch (kind) {
            case 0: {


                // Likewise, with size 5 and a delegate nextIndex of 5, previousIndex is -1, the
                // position before the start.
                return ((PairList) this.source).size() - 1 - this.delegate.nextIndex();

            }
            default: {


                return ((MatchGroupList) this.source).size() - 1 - this.delegate.nextIndex();
            }
        }
    }


    public void remove() {
        switch (kind) {
            case 0: {


                // remove acts on the element last returned, which the delegate tracks whichever
                // direction it moved.
                this.delegate.remove();
                break;

            }
            default: {


                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

    }

    public void set(Object value) {
        switch (kind) {
            case 0: {


                this.delegate.set(value);
                break;
            }
            default: {


                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }
}
