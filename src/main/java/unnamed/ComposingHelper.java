package unnamed;

/**
 * Tracks the composing text the service last set; each new composition starts the tracking
 * again.
 */
public final class ComposingHelper {
    public CharSequence tracked;

    public void reset() {
        tracked = null;
    }
}
