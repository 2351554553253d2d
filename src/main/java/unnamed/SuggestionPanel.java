package unnamed;

/**
 * The panel that shows the cycle candidates after a voice recording (VoiceRecordingJob); the callers use no member of it.
 */
public final class SuggestionPanel {
}
