package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** Search result helpers. */
public class hz2 {

    /**
     * Runs block, a suspend function of no arguments, to its end in context while the calling
     * thread waits, and returns its result (showSearchResultsTask's search entries).
     */
    @SuppressWarnings("unchecked")
    public static <T> T p(CoroutineContext context, Function1 block) {
        try {
            return (T) BuildersKt.runBlocking(context, (Function2) (scope, continuation) -> block.invoke(continuation));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
