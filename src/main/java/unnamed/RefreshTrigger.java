package unnamed;

/** The reason handed with a refresh request when a background step finished. */
public final class RefreshTrigger {
    public static final RefreshTrigger INSTANCE = new RefreshTrigger();

    private RefreshTrigger() {
    }
}
