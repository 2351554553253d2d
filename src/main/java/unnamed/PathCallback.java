package unnamed;

/**
 * A callback of the path search, tied to the conversion engine that owns the search (or to none).
 */
public final class PathCallback {
    public final ConversionEngine engine;
    public final byte kind;

    public PathCallback(ConversionEngine engine, byte kind) {
        this.engine = engine;
        this.kind = kind;
    }

    public PathCallback(byte kind) {
        this(null, kind);
    }
}
