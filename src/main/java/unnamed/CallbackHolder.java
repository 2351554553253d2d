package unnamed;

/**
 * Immutable pair of a ClassKey owner and a single-argument callback.
 */
public final class CallbackHolder {
    public final ClassKey owner;
    public final SingleArgFunction callback;

    public CallbackHolder(ClassKey owner, SingleArgFunction callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
