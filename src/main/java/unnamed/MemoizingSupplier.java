/*
 * Wraps a Supplier so its first successful result is cached and returned from then on; the shared
 * UNSET sentinel replaces the delegate as the done marker.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class MemoizingSupplier implements Supplier {
    public volatile Supplier delegate;
    public Object cachedValue;
    public static final SentinelSupplier UNSET = new SentinelSupplier((byte) 3);
    public final Object lock;

    public MemoizingSupplier(Supplier option) {
        super();
        delegate = option;
        lock = new Object();
    }

    @Override
    public final Object get() {
        Object obj = this.delegate;
        // Double-checked: the volatile read skips the lock once computed, and the recheck under
        // the lock keeps two threads from both calling the delegate.
        if (obj != UNSET) {
            synchronized (this.lock) {
                if (this.delegate != UNSET) {
                    Object object = this.delegate.get();
                    // Written before the volatile delegate write, so a thread that reads UNSET
                    // also sees this value, null included.
                    this.cachedValue = object;
                    this.delegate = UNSET;
                    return object;
                }
            }
        }
        return cachedValue;
    }

    @Override
    public final String toString() {
        Object obj = this.delegate;
        if (obj == UNSET)
            obj = "<supplier that returned " + cachedValue + ">";
        return "Suppliers.memoize(" + obj + ")";
    }
}
