/*
 * Immutable list backed by an array whose first m slots are its elements; EMPTY is a shared
 * zero-length instance.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    /**
     * The array may be longer than m; only indices below m count as elements.
     */
    public final transient Object[] l;
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient int m;

    public RegularImmutableList(int m, Object[] l) {
        this.l = l;
        this.m = m;
    }

    @Override // unnamed.ImmutableList
    public final int c(int offset, Object[] dest) {
        Object[] elements = this.l;
        int length = this.m;
        System.arraycopy(elements, 0, dest, offset, length);
        return offset + length;
    }

    @Override // unnamed.ImmutableList
    public final Object[] d() {
        return this.l;
    }

    @Override // unnamed.ImmutableList
    public final int e() {
        return this.m;
    }

    @Override // unnamed.ImmutableList
    public final int f() {
        return 0;
    }

    @Override // unnamed.ImmutableList
    public final boolean g() {
        return false;
    }

    @Override
    public final Object get(int index) {
        CoreUtils.checkElementIndex(index, this.m);
        Object element = this.l[index];
        // A null slot throws NullPointerException after the index check.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.m;
    }
}
