package unnamed;

import kotlin.reflect.KCallable;

/**
 * A call of target with one argument, made when UiTaskRunner kind 0 runs.
 */
public final class PendingCall {
    public final KCallable target;
    public final Object argument;

    public PendingCall(KCallable target, Object argument) {
        this.target = target;
        this.argument = argument;
    }
}
