/*
 * Exposes the keys of a MapBuilder as a mutable set, so every read and write goes straight to the
 * map. Bulk operations check mutability first, then use the generic set versions, which call back
 * into add, remove and iterator.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.AbstractMutableSet;
import kotlin.collections.builders.MapBuilder;

/**
 * Set view over the keys of a MapBuilder map; k is a shared instance built on the empty read-only
 * MapBuilder.
 */
public final class xl3 extends AbstractMutableSet implements Serializable {
    public final MapBuilder j;
    public static final xl3 k = new xl3(MapBuilder.Companion.getEmpty$kotlin_stdlib());

    public xl3() {
        // Creates its own empty MapBuilder, so the set starts empty and writable.
        this(new MapBuilder());
    }

    public xl3(MapBuilder backingMap) {
        super();
        backingMap.getClass();
        this.j = backingMap;
    }

    @Override
    public final boolean add(Object obj) {
        // Reports true only when addKey returns a non-negative value.
        return this.j.addKey$kotlin_stdlib(obj) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        // The check runs before the inherited bulk operation, so a read-only map is rejected even
        // when the collection is empty and no add would run.
        this.j.checkIsMutable$kotlin_stdlib();
        return super.addAll(collection);
    }

    @Override
    public final int getSize() {
        return this.j.size();
    }

    @Override
    public final void clear() {
        this.j.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.j.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.j.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return this.j.keysIterator$kotlin_stdlib();
    }

    @Override
    public final boolean remove(Object obj) {
        MapBuilder uh = this.j;
        uh.checkIsMutable$kotlin_stdlib();
        // An absent element is not removed.
        return uh.removeKey$kotlin_stdlib(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.j.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.j.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }
}
