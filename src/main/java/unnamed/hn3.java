package unnamed;

/**
 * The source that a settings search hands on (SuspendTaskLambda kind 11); the callers use no member of it.
 */
public final class hn3 {
}
