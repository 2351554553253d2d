package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * Set view over the keys of a uh2 map; k is a shared instance built on uh2.w.
 */
public final class xl3 extends h0 implements Serializable {
    public final uh2 j;
    public static final xl3 k = new xl3(uh2.w);

    public xl3() {
        this(new uh2());
    }

    public xl3(uh2 backingMap) {
        super(0);
        backingMap.getClass();
        this.j = backingMap;
    }

    @Override
    public final boolean add(Object obj) {
        return this.j.a(obj) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        // c() runs before every mutation here, including remove, before the inherited bulk code
        // touches the map.
        this.j.c();
        return super.addAll(collection);
    }

    @Override
    public final int b() {
        return this.j.r;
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
        return new rh2(this.j, (byte) 1);
    }

    @Override
    public final boolean remove(Object obj) {
        uh2 uh = this.j;
        uh.c();
        int g = uh.g(obj);
        // A negative index means the element is absent, so nothing is removed.
        if (g < 0) {
            return false;
        }
        uh.k(g);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.j.c();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.j.c();
        return super.retainAll(collection);
    }
}
