package unnamed;

/** The override mode of a category or file, whether its overrides are all valid, and whether they are in use. */
public final class OverrideResult {
    public final OverrideMode mode;
    public final boolean allValid;
    public final boolean externalInUse;

    public OverrideResult(OverrideMode mode, boolean allValid, boolean externalInUse) {
        this.mode = mode;
        this.allValid = allValid;
        this.externalInUse = externalInUse;
    }
}
