/*
 * Finishes an EdouAccountActivity from inside a coroutine. create makes a fresh copy bound to the
 * new continuation, invoke builds that copy and runs its invokeSuspend at once with Unit, and
 * invokeSuspend checks the resumed result before calling finish(). The mode byte survives copying
 * but never changes what runs.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.edou.EdouAccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that finishes {@link #activity}; both modes behave the same.
 */
public final class AccountFinishCoroutine extends SuspendLambdaBase
        implements Function2 {

    public final EdouAccountActivity activity;
    public final byte mode;

    /**
     * The arity of 2 passed to the base matches the two arguments of Function2.invoke, the scope
     * and the continuation.
     */
    public AccountFinishCoroutine(EdouAccountActivity activity, Continuation $completion, byte mode) {
        super(2, $completion);
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * The argument is ignored, and mode is normalised on copy: 0 stays 0, and any other value
     * becomes 1.
     */
    @Override
    public final Continuation create(Object value, Continuation $completion) {
        switch (mode) {
            case 0:
                return new AccountFinishCoroutine(activity, $completion, (byte) 0);
            default:
                return new AccountFinishCoroutine(activity, $completion, (byte) 1);
        }
    }

    /**
     * Each call runs a new copy rather than this instance, so one instance can be invoked several
     * times.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (mode) {
            case 0:
                ((AccountFinishCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((AccountFinishCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * The resumed result goes through ViewHelpers.throwIfFailed first, so finish() runs only if
     * that call returns.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        switch (mode) {
            case 0:
                ViewHelpers.throwIfFailed($result);
                activity.finish();
                return Unit.INSTANCE;
            default:
                ViewHelpers.throwIfFailed($result);
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
