package unnamed;

/** Dispatches playback session events to their listeners. */
public class SessionHolder {
}
