/*
 * Coroutine dispatcher base with a lazily created queue of DispatchedTask values, which J runs one
 * at a time, and a use count l that H raises and F lowers.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DispatchedTask;

public abstract class jt0 extends CoroutineDispatcher {
    public static final int o;
    public long l;
    public boolean m;
    public ArrayDeque n;

    static {
        o = 0;
    }

    public final void F(boolean z) {
        // Units of 4294967296 for true and 1 for false share l. shutdown runs once l drops to 0 or
        // below, but only after H(false) has set m.
        if ((l -= z ? 4294967296L : 1L) <= 0L && m) {
            shutdown();
        }
    }

    public final void G(DispatchedTask fl) {
        ArrayDeque n = this.n;
        if (n == null) {
            n = new ArrayDeque();
            this.n = n;
        }
        n.addLast(fl);
    }

    public final void H(boolean z) {
        l = (z ? 4294967296L : 1L) + l;
        if (!z) {
            m = true;
        }
    }

    public final boolean J() {
        ArrayDeque n = this.n;
        if (n == null) {
            return false;
        }
        DispatchedTask fl = (DispatchedTask) (n.isEmpty() ? null : n.removeFirst());
        if (fl == null) {
            return false;
        }
        fl.run();
        return true;
    }

    public abstract long I();

    public abstract void shutdown();
}
