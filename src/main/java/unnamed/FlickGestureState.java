package unnamed;

/**
 * The context a flick preview is shown in: which keyboard produced it, the editor session and
 * input revision it belongs to, and how long to wait before showing it (0 shows it at once). A
 * two-step flick (TwoStepFlickPair) is also a gesture state, with no preview context of its own.
 */
public class FlickGestureState {
    public final KeyboardType3 source;
    public final long editorSessionId;
    public final long revision;
    public final long delayMillis;

    public FlickGestureState() {
        this(null, 0L, 0L, 0L);
    }

    public FlickGestureState(KeyboardType3 source, long editorSessionId, long revision, long delayMillis) {
        this.source = source;
        this.editorSessionId = editorSessionId;
        this.revision = revision;
        this.delayMillis = delayMillis;
    }
}
