package unnamed;

import com.google.common.base.Supplier;

/**
 * Stand-in for Guava's private sentinel supplier in Suppliers (kind 3, the only kind the first
 * commit creates): MemoizingSupplier puts it in place of its delegate once the value is computed,
 * and compares against it by identity. Like Guava's, it holds no value: get() throws.
 */
public final class SentinelSupplier implements Supplier {
    public final byte kind;

    public SentinelSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        throw new IllegalStateException();
    }
}
