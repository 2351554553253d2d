package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/**
 * What the Kotlin state machines reach under this name and can't take from the coroutines
 * library themselves: its flow markers, compared by identity, and delay called with an explicit
 * continuation.
 */
public final class sy1 {
    /**
     * Stands for a null value held by a flow.
     */
    public static final Object d = NullSurrogateKt.NULL;
    /**
     * Marks a flow holder that has nothing left to emit.
     */
    public static final Object f = NullSurrogateKt.DONE;

    private sy1() {
    }

    /**
     * Suspends the continuation for the given milliseconds.
     */
    public static Object o(long timeMillis, Continuation continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }
}
