package unnamed;

/**
 * A correction request the service has sent: its id, the reading and left context it was made for,
 * the input mode, the segment it targets (null for the whole input) and the settings it ran under.
 * A reply applies only while all of these still match.
 */
public final class ConversionRequest {
    public final long requestId;
    public final String reading;
    public final String leftContext;
    public final InputMode2 mode;
    public final BunsetsuZenzTarget target;
    public final ZenzCorrectionContext context;

    public ConversionRequest(long requestId, String reading, String leftContext, InputMode2 mode, BunsetsuZenzTarget target, ZenzCorrectionContext context) {
        this.requestId = requestId;
        this.reading = reading;
        this.leftContext = leftContext;
        this.mode = mode;
        this.target = target;
        this.context = context;
    }
}
