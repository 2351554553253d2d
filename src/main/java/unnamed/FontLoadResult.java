package unnamed;

/** What loading the saved keyboard font at start gave. */
public enum FontLoadResult {
    /** No font was saved: the system font is used. */
    NONE,
    /** The saved font was loaded. */
    RESTORED,
    /** The saved font could not be loaded: the system font is used. */
    RESTORE_FAILED
}
