package unnamed;

/** The innermost layer of MigrationContainer.INITIALIZERS; kind tells it from the other layers. */
public final class BaseInitializer {
    public final byte kind;

    public BaseInitializer(byte kind) {
        this.kind = kind;
    }
}
