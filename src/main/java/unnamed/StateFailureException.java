package unnamed;

public final class StateFailureException extends FailureBase {
    /**
     * Wraps an IllegalStateException together with the CodecInfo it relates to.
     */
    public StateFailureException(IllegalStateException illegalStateException, CodecInfo codecInfo) {
        super(illegalStateException, codecInfo);
    }
}
