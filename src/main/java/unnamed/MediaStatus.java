package unnamed;

/**
 * Step of the Gemma media panel. GemmaMediaPanel.handleBack relies on RUNNING and RESULT being
 * ordinals 4 and 5.
 */
public enum MediaStatus {
    SELECTING,
    RECORDING,
    READY,
    ERROR,
    RUNNING,
    RESULT
}
