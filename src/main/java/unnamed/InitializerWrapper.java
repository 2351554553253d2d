package unnamed;

/** One layer of MigrationContainer.INITIALIZERS around the layer it wraps; kind tells the layers apart. */
public final class InitializerWrapper {
    public final Object inner;
    public final byte kind;

    public InitializerWrapper(Object inner, byte kind) {
        this.inner = inner;
        this.kind = kind;
    }
}
