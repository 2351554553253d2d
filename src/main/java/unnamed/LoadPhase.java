package unnamed;

/** The steps of loading a settings screen that run off the main thread, in their order. */
public enum LoadPhase {
    /** Reading the stored preferences from disk. */
    PREFERENCES,
    /** Building the preference screen from its XML. */
    XML
}
