package unnamed;

/**
 * The renderers of one player and the time played since the video renderer last had to render a
 * frame; after five minutes one frame render is forced.
 */
public final class RendererSet {
    public final RendererSlot rendererHolder = new RendererSlot();
    public long elapsedMillis;
}
