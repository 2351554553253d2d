package unnamed;

/**
 * The state of the running correction: the request id, reading, left context, input mode and
 * segment target it was started for, what it still waits for, and the candidate it produced.
 */
public final class ConversionState {
    public final long requestId;
    public final String reading;
    public final Object pending;
    public final Candidate2 candidate;
    public final String leftContext;
    public final InputMode2 mode;
    public final BunsetsuZenzTarget target;

    public ConversionState(long requestId, String reading, Object pending, Candidate2 candidate, String leftContext, InputMode2 mode, BunsetsuZenzTarget target) {
        this.requestId = requestId;
        this.reading = reading;
        this.pending = pending;
        this.candidate = candidate;
        this.leftContext = leftContext;
        this.mode = mode;
        this.target = target;
    }

    /**
     * A copy with pending and candidate replaced; each bit of mask set (bit 2 for pending, bit 3
     * for candidate) keeps the state's own value instead.
     */
    public static ConversionState copyWith(ConversionState state, Object pending, Candidate2 candidate, int mask) {
        return new ConversionState(state.requestId, state.reading, (mask & 4) != 0 ? state.pending : pending,
                (mask & 8) != 0 ? state.candidate : candidate, state.leftContext, state.mode, state.target);
    }
}
