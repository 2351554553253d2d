package unnamed;

import java.io.Serializable;
import java.util.concurrent.CancellationException;

import kotlin.Pair;

/**
 * Suspend lambda of two kinds: kind 0 pairs its two arguments; kind 1 stores a caught failure
 * in the view model's result state and rethrows cancellations.
 */
public final class ResultHandlerContinuation extends q04 implements r91 {
    public Serializable primary;
    public final byte kind;
    public Object secondary;

    /**
     * This constructor makes kind 1 and keeps the view model in secondary. The one below makes
     * kind 0.
     */
    public ResultHandlerContinuation(TextMacroViewModel vm, q40 continuation) {
        super(3, continuation);
        this.kind = 1;
        this.secondary = vm;
    }

    /**
     * Each call runs a fresh instance at once. Kind 0 stores a Pair and a String and returns their
     * pair. Kind 1 stores the Throwable, discards the result and returns unit.
     */
    @Override
    public final Object a(final Object obj, final Object obj2, final Object obj3) {
        byte b = this.kind;
        ld4 unit = ld4.a;
        switch (b) {
            case 0:
                final ResultHandlerContinuation rHandlerContinuation = new ResultHandlerContinuation(3, (q40) obj3);
                rHandlerContinuation.primary = (Pair) obj;
                rHandlerContinuation.secondary = (String) obj2;
                return rHandlerContinuation.invokeSuspend(unit);
            default:
                final ResultHandlerContinuation rHandlerContinuation2 = new ResultHandlerContinuation((TextMacroViewModel) this.secondary, (q40) obj3);
                rHandlerContinuation2.primary = (Throwable) obj2;
                rHandlerContinuation2.invokeSuspend(unit);
                return unit;
        }
    }

    public ResultHandlerContinuation(int i, q40 continuation) {
        super(i, continuation);
        this.kind = 0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                final Pair pair = (Pair) this.primary;
                final String macro = (String) this.secondary;
                hz2.s(result);
                return new Pair(pair, macro);
            default:
                final Throwable e = (Throwable) this.primary;
                hz2.s(result);
                // Cancellation is rethrown, not recorded, so a cancelled job never shows up as a
                // failed result.
                if (e instanceof CancellationException) {
                    throw (CancellationException) e;
                }
                final TextMacroViewModel viewModel = (TextMacroViewModel) this.secondary;
                final ev3 state = viewModel.resultState;
                final zf3 failure = new zf3(hz2.a(e));
                // The failure is wrapped in zf3 and published through the view model's
                // resultState.
                state.i(null, failure);
                return ld4.a;
        }
    }
}
