/*
 * Each invoke call builds a fresh instance that carries its arguments in primary and secondary,
 * then runs invokeSuspend on it at once. Kind 0 returns a Pair made of its first argument, itself
 * a Pair, and its second argument, a String. Kind 1 keeps the view model it was created with,
 * takes the Throwable from the second argument and publishes it as a failed result. The third
 * argument is always the continuation handed to the new instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Suspend lambda of two kinds: kind 0 pairs its two arguments; kind 1 stores a caught failure
 * in the view model's result state and rethrows cancellations.
 */
public final class ResultHandlerContinuation extends SuspendLambdaBase implements Function3 {
    /**
     * Kind 0 stores the incoming Pair here; kind 1 stores the caught Throwable.
     */
    public Serializable primary;
    public final byte kind;
    /**
     * Kind 0 stores the String argument here; kind 1 stores the TextMacroViewModel.
     */
    public Object secondary;

    public ResultHandlerContinuation(TextMacroViewModel vm, Continuation continuation) {
        super(3, continuation);
        this.kind = 1;
        this.secondary = vm;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                final ResultHandlerContinuation rHandlerContinuation = new ResultHandlerContinuation(3, (Continuation) obj3);
                rHandlerContinuation.primary = (Pair) obj;
                rHandlerContinuation.secondary = (String) obj2;
                return rHandlerContinuation.invokeSuspend(unit);
            default:
                final ResultHandlerContinuation rHandlerContinuation2 = new ResultHandlerContinuation((TextMacroViewModel) this.secondary, (Continuation) obj3);
                rHandlerContinuation2.primary = (Throwable) obj2;
                // The return value is ignored and Unit is returned, because kind 1 produces
                // nothing to pass on.
                rHandlerContinuation2.invokeSuspend(unit);
                return unit;
        }
    }

    public ResultHandlerContinuation(int i, Continuation continuation) {
        super(i, continuation);
        this.kind = 0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                final Pair pair = (Pair) this.primary;
                final String macro = (String) this.secondary;
                // Rethrows if the resume value is a failure, before any field is used.
                ResultKt.throwOnFailure(result);
                return new Pair(pair, macro);
            default:
                final Throwable e = (Throwable) this.primary;
                ResultKt.throwOnFailure(result);
                // Cancellation is rethrown so that it keeps propagating instead of being stored as
                // a result.
                if (e instanceof CancellationException) {
                    throw (CancellationException) e;
                }
                final TextMacroViewModel viewModel = (TextMacroViewModel) this.secondary;
                final MutableStateFlow state = viewModel.resultState;
                final ResultUtils failure = new ResultUtils(ResultKt.createFailure(e));
                // The failure is wrapped in ResultUtils and published through the view model's
                // resultState.
                state.setValue(failure);
                return Unit.INSTANCE;
        }
    }
}
