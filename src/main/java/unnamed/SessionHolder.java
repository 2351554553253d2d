package unnamed;

/** Dispatches playback session events to their listeners. */
public class SessionHolder {
    /** The handler that events are posted to; null when there is no listener. */
    public android.os.Handler a;
    public Object renderedSurface;
    public long renderedAtMs;
    /** The player's listener that the posted events reach (EventDispatchTask). */
    public VideoSurfaceCallbacks callbacks;
}
