package unnamed;

/**
 * A marker object of several uses told apart by kind; the billing builder keeps one (kind 4) to
 * say that pending purchases of one-time products are supported.
 */
public final class RegistryLock {
    public final byte kind;

    public RegistryLock(byte kind) {
        this.kind = kind;
    }
}
