/*
 * Iterates a BuilderHashMap's slots in index order. The kind byte, fixed at construction, decides
 * whether next returns entry objects (0), keys (1) or values (any other kind). Each next call
 * first checks for comodification against the mod count captured at construction. It then records
 * the returned slot in lastIndex, moves index past it and calls advance. Once the index reaches
 * the map's size, next reports the missing element through ErrorReporter.
 */
package unnamed;

import java.util.Iterator;

public final class CollectionIterator extends IndexedIteratorBase implements Iterator, IteratorMarker {
    public final byte kind;

    public CollectionIterator(BuilderHashMap<?, ?> map, byte b) {
        super(0);
        this.kind = b;
        this.owner = map;
        this.lastIndex = -1;
        // Snapshot of the map's modCount, which checkForComodification compares on every next
        // call.
        this.expectedModCount = map.modCount;
        advance();
    }

    @Override
    public final Object next() {
        Object obj = null;
        switch (this.kind) {
            case 0: {
                checkForComodification();
                int index = this.index;
                BuilderHashMap map = (BuilderHashMap) this.owner;
                if (index < map.size) {
                    this.index = index + 1;
                    // lastIndex holds the slot just returned; the constructor sets it to -1,
                    // meaning nothing has been returned yet.
                    this.lastIndex = index;
                    // Kind 0 returns a MapBuilderEntry built from the map and this slot index.
                    obj = new MapBuilderEntry(map, index);
                    advance();
                } else {
                    ErrorReporter.noSuchElement();
                }
                return obj;
            }
            case 1: {
                checkForComodification();
                int index = this.index;
                BuilderHashMap map = (BuilderHashMap) this.owner;
                if (index < map.size) {
                    this.index = index + 1;
                    this.lastIndex = index;
                    obj = map.keys[index];
                    advance();
                } else {
                    ErrorReporter.noSuchElement();
                }
                return obj;
            }
            default: {
                checkForComodification();
                int index = this.index;
                BuilderHashMap map = (BuilderHashMap) this.owner;
                if (index < map.size) {
                    this.index = index + 1;
                    this.lastIndex = index;
                    Object[] values = map.values;
                    // getClass() acts as a null check: it throws NullPointerException if the map
                    // has no values array.
                    values.getClass();
                    obj = values[this.lastIndex];
                    advance();
                } else {
                    ErrorReporter.noSuchElement();
                }
                return obj;
            }
        }
    }
}
