package unnamed;

/**
 * Stand-in for the media renderer state that TaggedHolder and MultiTaskRunnable reach: its event
 * dispatcher and the flag that forces one frame render. The renderer itself is not rebuilt.
 */
public class VideoRenderer {
    public SessionHolder K0;
    public boolean forceFrameRender;
}
