package unnamed;

/**
 * The target that the service's special text handling takes (SuspendTaskLambda kind 7); the callers use no member of it.
 */
public final class TextTarget {
}
