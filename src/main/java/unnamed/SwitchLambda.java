package unnamed;

/** The two style slots TextStyle keeps; kind 12 is the first and 13 the second. */
public final class SwitchLambda {
    public final byte kind;

    public SwitchLambda(byte kind) {
        this.kind = kind;
    }
}
