package unnamed;

/** A listener of playback events whose events MultiTypeCallback's ids 0 and 1 ignore. */
public interface PlaybackEventListener {
}
