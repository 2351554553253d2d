/*
 * Shared BaseSingleton subclass, exposed as INSTANCE and created once when the class loads.
 */
package unnamed;

public final class EmptyResult extends BaseSingleton {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
