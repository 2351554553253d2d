package unnamed;

/**
 * Callback with separate entries for an accepted and a rejected Result.
 */
public interface ResultCallback2 {
    void onAccepted(Result result);
    void onRejected(Result result);
}
