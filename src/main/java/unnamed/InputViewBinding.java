package unnamed;

/**
 * The input view that the service's toggle is applied to (ImeSetupContinuation); the callers use no member of it.
 */
public final class InputViewBinding {
}
