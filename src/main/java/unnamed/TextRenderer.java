package unnamed;

/**
 * Stand-in for the video renderer state that TaggedHolder's activation callbacks read: the output
 * surface, the event dispatcher, whether the first frame was rendered and the dropped-buffer
 * counts. The renderer itself is not rebuilt.
 */
public class TextRenderer {
    public Object W0;
    public SessionHolder L0;
    public boolean Z0;
    public int droppedInputBuffers;
    public int droppedBuffers;

    /** Adds to the dropped input and dropped output buffer counts. */
    public void H0(int droppedInputCount, int droppedCount) {
        droppedInputBuffers += droppedInputCount;
        droppedBuffers += droppedCount;
    }
}
