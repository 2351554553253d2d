/*
 * Iterator with two modes, chosen by which constructor runs and recorded in type. Mode 0 lazily
 * maps each element of a SequenceSource's base through its transformer. Mode 1 walks a view tree
 * depth-first, returning each view before its children. In that mode, source holds a stack of
 * parent iterators that are waiting to resume. Neither mode supports removal.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ViewGroupSequence implements Iterator, KMappedMarker {
    public Iterator current;

    public final byte type;

    public final Object source;

    public ViewGroupSequence(SequenceSource sequence) {
        this.type = (byte) 0;
        this.source = sequence;
        this.current = sequence.base.iterator();
    }

    @Override
    public final boolean hasNext() {
        Iterator it;
        switch (this.type) {
            case 0:
                return this.current.hasNext();
            default:
                it = this.current;
                break;
        }
        return it.hasNext();
    }

    @Override
    public final Object next() {
        byte b = this.type;
        Object obj = this.source;
        switch (b) {
            case 0:
                // The transformer runs once per next call, only when that element is reached.
                return ((SequenceSource) obj).transformer.invoke(this.current.next());
            default:
                Object next = this.current.next();
                // The list is the stack of suspended parent iterators.
                ArrayList arrayList = (ArrayList) obj;
                View view = (View) next;
                Iterator childIterator = null;
                ViewGroup group;
                if (view instanceof ViewGroup) {
                    group = (ViewGroup) view;
                } else {
                    group = null;
                }
                if (group != null) {
                    // Only a ViewGroup gets a child iterator; any other view is a leaf.
                    childIterator = new EnumEntryIterator(group, (byte) 3);
                }
                // Descend into a group with children, otherwise climb back to the nearest unfinished parent.
                if (childIterator != null && childIterator.hasNext()) {
                    arrayList.add(this.current);
                    this.current = childIterator;
                } else {
                    // The loop pops iterators until one still has elements or the stack is empty.
                    // After the last child of a nested group, it can climb several levels in one
                    // call. hasNext becomes false only once the whole tree is done.
                    while (!this.current.hasNext() && !arrayList.isEmpty()) {
                        this.current = (Iterator) CollectionUtils.last(arrayList);
                        CollectionAppender.removeLast(arrayList);
                    }
                }
                // The view is returned before any of its children, which gives pre-order.
                return next;
        }
    }

    @Override
    public final void remove() {
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * The walk starts with an empty stack and the given root iterator as current.
     */
    public ViewGroupSequence(EnumEntryIterator enumEntryIterator) {
        this.type = (byte) 1;
        this.source = new ArrayList();
        this.current = enumEntryIterator;
    }
}
