package unnamed;

/**
 * Handles a correction in progress; DispatchLambda kind 11 resets it.
 */
public interface CorrectionHandler {
    void reset();
}
