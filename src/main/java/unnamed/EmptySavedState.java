package unnamed;

/**
 * The state that stands for "no parent state": AbsSavedState2.EMPTY_STATE.
 */
public final class EmptySavedState extends AbsSavedState2 {
}
