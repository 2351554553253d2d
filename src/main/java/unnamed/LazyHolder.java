package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A value made by its initializer on the first getValue and kept after that. Threads that ask at
 * the same time wait for the one that makes it, so the initializer runs once.
 */
public final class LazyHolder implements Lazy {
    private static final Object UNSET = new Object();

    private Function0 initializer;
    private volatile Object value = UNSET;

    public LazyHolder(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public final Object getValue() {
        Object current = this.value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            current = this.value;
            if (current == UNSET) {
                current = this.initializer.invoke();
                this.value = current;
                // The initializer and what it holds are released once the value exists.
                this.initializer = null;
            }
            return current;
        }
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UNSET;
    }
}
