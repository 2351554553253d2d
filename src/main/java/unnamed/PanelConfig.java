package unnamed;

/**
 * The configuration of the panel that shows the cycle candidates (VoiceRecordingJob); the callers use no member of it.
 */
public final class PanelConfig {
}
