/*
 * Iterates an ArrayMap by index, yielding keys, entries or values depending on mode, and can
 * remove the element last returned. next and remove both fail fast when the map's modCount differs
 * from the expected count. That count is captured at construction and adjusted only by remove.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import androidx.collection.ArrayMap;

public final class ObjectCollectionIterator implements Iterator {
    public final byte mode;
    public final ArrayMap collection;
    public int expectedModCount;
    public final ArrayMap owner;
    public int lastIndex;
    public int nextIndex;

    public ObjectCollectionIterator(ArrayMap map, byte mode) {
        this.mode = mode;
        this.collection = map;
        this.owner = map;
        this.expectedModCount = map.modCount;
        // An empty map starts at -1, which hasNext reads as exhausted.
        this.nextIndex = map.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        ArrayMap owner = this.owner;
        if (owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            ErrorReporter.reportMissingElement();
            return null;
        }
        int i = this.nextIndex;
        this.lastIndex = i;
        Object obj;
        // 0 iterates keys, 1 entries, anything else values
        switch (this.mode) {
            case 0:
                obj = this.collection.keys()[i];
                break;
            case 1:
                obj = new IndexedMapEntry(this.collection, i);
                break;
            default:
                obj = this.collection.values()[i];
                break;
        }

        // Past the last index, nextIndex becomes -1, which ends the iteration.
        int nextIndex = this.nextIndex + 1;
        if (nextIndex >= owner.size) {
            nextIndex = -1;
        }

        this.nextIndex = nextIndex;
        return obj;
    }

    @Override
    public final void remove() {
        ArrayMap owner = this.owner;
        if (owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        // Allowed once per next call; lastIndex goes back to -1 afterwards.
        if (this.lastIndex >= 0) {
            // Raised by 32 before removing; later calls pass only if the owner's modCount ends at
            // this value.
            this.expectedModCount += 32;
            Object companion = ArrayMap.Companion;
            owner.remove(owner.keys()[this.lastIndex]);
            // Steps back so the element after the removed one comes next: removing index 2 while
            // nextIndex is 3 leaves nextIndex at 2.
            this.nextIndex--;
            this.lastIndex = -1;
        } else {
            ErrorReporter.reportIllegalState("no calls to next() since the last call to remove()");
        }
    }
}
