/*
 * Holds two shared default instances, each created once with the byte selector 12.
 */
package unnamed;

public final class DefaultHolders {
    public static final RegistryLock defaultChangeHolder;
    public static final mj2 defaultSpecHolder;

    static {
        defaultChangeHolder = new RegistryLock((byte)12);
        defaultSpecHolder = new mj2((byte)12);
    }
}
