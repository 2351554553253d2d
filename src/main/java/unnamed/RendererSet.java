package unnamed;

/**
 * The renderers of one player and the time played since the video renderer last had to render a
 * frame; after five minutes one frame render is forced.
 */
public final class RendererSet {
    public final RendererSlot rendererHolder = new RendererSlot();
    public long elapsedMillis;
    /** Guards activeCount. */
    public static final Object LOCK = new Object();
    /**
     * Renderers that are rendering right now, read by RetryTimer.recordFailure (failures are held
     * back while one is). Nothing in the first commit counts them, so it stays 0 (a guess).
     */
    public static int activeCount;
}
