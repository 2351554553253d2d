/*
 * Exposes one shared ContentWrapper constant, created once when the interface initializes.
 */
package unnamed;

public interface ProtoDefaults {
    static final ContentWrapper defaultConfig = new ContentWrapper((byte) 16);
}
