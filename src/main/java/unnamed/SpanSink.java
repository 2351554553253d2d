package unnamed;

/** Receives the matches that ImeKeyHandler.process finds and gives the result of the scan. */
public interface SpanSink {
    /** Handles the match start..end of sequence; false stops the scan. */
    boolean handle(CharSequence sequence, int start, int end, SpanOptions data);

    Object result();
}
