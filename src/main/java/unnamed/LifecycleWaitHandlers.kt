package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** Adds observer to lifecycle when run; handed to the lifecycle's dispatcher. */
class RepeatingObserver(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver,
) : Runnable {
    override fun run() {
        lifecycle.addObserver(observer)
    }
}

/**
 * Removes observer from lifecycle once the coroutine that waits on it is cancelled, through the
 * dispatcher when it has to be on the dispatcher's thread.
 */
class CancelHandler(
    private val dispatcher: CoroutineDispatcher,
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (dispatcher.isDispatchNeeded(EmptyCoroutineContext)) {
            dispatcher.dispatch(EmptyCoroutineContext, Runnable { lifecycle.removeObserver(observer) })
        } else {
            lifecycle.removeObserver(observer)
        }
    }
}
