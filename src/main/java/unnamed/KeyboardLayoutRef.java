package unnamed;

/**
 * The layout reference that a ten-key mode resolves to; callers compare it by identity (TenKeyModeContinuation).
 */
public final class KeyboardLayoutRef {
}
