package unnamed;

/**
 * Shared instance that CommonUtils2 creates with a kind byte; no first-commit code reads it further.
 */
public final class TaggedCallback {
    public final byte kind;

    public TaggedCallback(byte kind) {
        this.kind = kind;
    }
}
