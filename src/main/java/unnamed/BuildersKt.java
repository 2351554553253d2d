package unnamed;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Coroutine builders as the code calls them from Java: launch takes Kotlin's default-argument
 * mask, where bit 1 leaves the context empty and bit 2 starts the coroutine at once. The class
 * also stands for a fragment host's view container, which finds views by id and tells whether
 * its window has a view yet.
 */
public abstract class BuildersKt {

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaults & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return kotlinx.coroutines.BuildersKt.launch(scope, context, start, block);
    }

    /**
     * Runs block in context and suspends the caller until it finishes.
     */
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(context, block, continuation);
    }

    /**
     * Runs one of the settings screens' loads, a suspend block named by its category, off the main
     * thread (its reads touch the disk or the system) and suspends the caller until it finishes.
     */
    public static Object withContext(BackupCategory category, Function1 block, Continuation continuation) {
        return withContext(Dispatchers.getIO(), (scope, blockContinuation) -> block.invoke(blockContinuation), continuation);
    }

    public static Object withContext(BackupCategory category, Function2 block, Continuation continuation) {
        return withContext(Dispatchers.getIO(), block, continuation);
    }

    public abstract View findViewById(int id);

    public abstract boolean isViewAttached();
}
