package unnamed;

public final class SessionState {
    public final TrackConfig config;
    public final TrackSampleTable source;
    public final SampleSink sink;
    public final TrueHdDecoder trueHdDecoder;
    /**
     * Starts at zero.
     */
    public int retryCount;

    /**
     * The decoder exists only for "audio/true-hd". Every other mime type, including null, leaves
     * it null.
     */
    public SessionState(TrackConfig config, TrackSampleTable source, SampleSink sink) {
        this.config = config;
        this.source = source;
        this.sink = sink;
        TrueHdDecoder truehdDecoder;
        if ("audio/true-hd".equals(config.format.mimeType)) {
            truehdDecoder = new TrueHdDecoder();
        } else {
            truehdDecoder = null;
        }
        this.trueHdDecoder = truehdDecoder;
    }
}
