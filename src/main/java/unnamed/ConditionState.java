package unnamed;

/**
 * A condition that can be turned off; DispatchLambda kind 20 treats a disabled one as met.
 */
public interface ConditionState {
    boolean isEnabled();

    boolean isSatisfied();
}
