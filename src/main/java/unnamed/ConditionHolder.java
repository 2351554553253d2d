package unnamed;

/**
 * Holds the condition that DispatchLambda kind 20 checks.
 */
public final class ConditionHolder {
    public ConditionState condition;

    public ConditionHolder(ConditionState condition) {
        this.condition = condition;
    }
}
