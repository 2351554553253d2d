package unnamed;

/**
 * Tracks an update that runs in the background (SuspendTaskLambda kind 3): isUpdating is cleared once it ends.
 */
public final class UpdateController {
    public boolean isUpdating;
}
