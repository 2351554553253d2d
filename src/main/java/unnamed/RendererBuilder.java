package unnamed;

/** A task completion source, or the state of a flick preview renderer. */
public class RendererBuilder {
    /** Whether a flick preview is on screen (FlickPreviewHandler). */
    public boolean previewShown;
    /** The renderer's status; IdleStatus.INSTANCE when no preview runs. */
    public Object status;
    /** Shows a preview text (a PreviewApplier: text, mode to whether it was shown). */
    public Object applier;
    /** Turns the preedit into the preview text (a PreviewTextConverter). */
    public Object converter;

    /** The renderer without a preview. */
    public static final class IdleStatus {
        public static final IdleStatus INSTANCE = new IdleStatus();

        private IdleStatus() {
        }
    }

    /** Ends the preview: the renderer goes back to idle. */
    public void restore() {
        this.status = IdleStatus.INSTANCE;
    }
}
