package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The QWERTY glide decoder's dictionary slot. SuspendTask2 stage 5 loads the glide index, has it
 * prepared here and, while the renderer is still active, publishes the result as builder and sets
 * ready, both under this object's lock.
 */
public final class PreviewRenderer {
    public boolean active;
    public RendererBuilder builder;
    public boolean ready;

    /** The decoder state for one glide index: the words by first and last letter. */
    public static final class PreparedIndex extends RendererBuilder {
        public final Map<String, List<String>> index;
        public final boolean dictionaryReady;

        PreparedIndex(Map<String, List<String>> index, boolean dictionaryReady) {
            this.index = index;
            this.dictionaryReady = dictionaryReady;
        }
    }

    // Guess: no caller says what the flag is; it is kept as the dictionary-ready mark that
    // DecodeMetrics reports for a decode.
    public RendererBuilder prepare(Map<String, List<String>> index, boolean dictionaryReady) {
        return new PreparedIndex(index, dictionaryReady);
    }
}
