package unnamed;

/**
 * The parameters of a pending candidate action (ImeActionRunnable2); the callers use no member of it.
 */
public final class PhaseParams2 {
}
