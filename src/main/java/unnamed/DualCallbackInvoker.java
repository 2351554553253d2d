/*
 * Adapts two optional callbacks on an ExecutorHolder to one Function2, with kind choosing which
 * callback a call reaches. Each call reads the holder's field again, so a callback set or cleared
 * later takes effect at the next call. When the chosen callback is unset, the call does nothing
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class DualCallbackInvoker implements Function2 {
    public final byte kind;
    public final ExecutorHolder holder;

    public DualCallbackInvoker(final ExecutorHolder holder, final byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        // Kind 0 routes to primaryCallback; any other kind value goes to secondaryCallback.
        switch (this.kind) {
            case 0:
                Candidate2 candidate = (Candidate2)obj0;
                // Unboxing a null second argument throws NullPointerException, and the default
                // branch does the same.
                int i = (Integer)obj1;
                candidate.getClass();
                Function2 callback = this.holder.primaryCallback;
                if (callback != null) {
                    callback.invoke(candidate, i);
                }

                return Unit.INSTANCE;
            default:
                Candidate2 candidate2 = (Candidate2)obj0;
                int j = (Integer)obj1;
                candidate2.getClass();
                Function2 callback2 = this.holder.secondaryCallback;
                if (callback2 != null) {
                    callback2.invoke(candidate2, j);
                }

                return Unit.INSTANCE;
        }
    }
}
