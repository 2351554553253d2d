/*
 * Settles a race between a result arriving and the caller suspending, using an int decision read
 * and swapped through sun.misc.Unsafe at a field offset taken once during class initialization. At
 * 0 the result claims the field by swapping it to 2 and returns without resuming anything. At 1 it
 * resumes the intercepted continuation with the recovered result, and any other value reports
 * "Already resumed".
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import sun.misc.Unsafe;


public final class ContinuationResumer extends yj3 {
    public static final long DECISION_OFFSET;
    private volatile int _decision$volatile;

    static {
        try {
            DECISION_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(
                    ContinuationResumer.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public ContinuationResumer(Continuation context, CoroutineContext continuation) {
        super(context, continuation);
    }

    @Override
    public final void u(Object state) {
        v(state);
    }

    @Override
    public final void v(Object state) {
        Unsafe unsafe;
        long offset;
        // The loop repeats only when the compare-and-swap from 0 to 2 loses to a concurrent
        // change, so the new value is read again and handled.
        do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = DECISION_OFFSET;
            int decision = unsafe.getIntVolatile(this, offset);
            if (decision != 0) {
                // Already suspended: resume the intercepted continuation
                if (decision == 1) {
                    DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(m), CompletionStateKt.recoverResult(state, m));
                    return;
                }
                ErrorReporter.throwIllegalState("Already resumed");
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, 0, 2));
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
