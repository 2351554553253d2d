package unnamed;

/** InputEventRouter's default flags holder; the kind byte only picks the constructor. */
public final class ModeCallback {
    public final byte kind;

    public ModeCallback(byte kind) {
        this.kind = kind;
    }
}
