/*
 * Immutable list view over the first m slots of array l; n is the shared empty instance.
 */
package unnamed;

import java.util.Objects;

public final class js4 extends es4 {
    public static final js4 n = new js4(0, new Object[0]);
    public final transient Object[] l;
    public final transient int m;

    public js4(int m, Object[] l) {
        this.l = l;
        this.m = m;
    }

    /**
     * Copies the m elements into os from index 0 and returns m, so os must hold at least m slots.
     */
    @Override
    public final int b(Object[] os) {
        Object[] l = this.l;
        int m = this.m;
        System.arraycopy(l, 0, os, 0, m);
        return m;
    }

    @Override
    public final int c() {
        return m;
    }

    @Override
    public final int d() {
        return 0;
    }

    @Override
    public final boolean f() {
        return false;
    }

    @Override
    public final Object[] g() {
        return l;
    }

    /**
     * A stored null throws NullPointerException on read.
     */
    @Override
    public final Object get(int i) {
        rv2.K(i, m);
        Object o = l[i];
        Objects.requireNonNull(o);
        return o;
    }

    @Override
    public final int size() {
        return m;
    }
}
