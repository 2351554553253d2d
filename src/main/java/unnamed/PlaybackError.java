package unnamed;

/**
 * A player error that PlayerListener.onPlayerError hears: its type (2 for an unexpected error),
 * its cause and its error code (1003 for a timeout).
 */
public final class PlaybackError extends Exception {
    public final int type;
    public final int errorCode;

    public PlaybackError(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
