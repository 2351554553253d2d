/*
 * Holds a singleton and one shared DispatchHolder, created once at class load.
 */
package unnamed;

public final class SharedDefaults {
    public static final SharedDefaults INSTANCE = new SharedDefaults();
    public static final DispatchHolder defaultOptions = new DispatchHolder((byte) 29);
}
