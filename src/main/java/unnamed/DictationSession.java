package unnamed;

/**
 * A running dictation, as the service starts it; the compose bar keeps it while dictation runs.
 */
public final class DictationSession {
}
