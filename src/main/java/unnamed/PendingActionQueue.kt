package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.yield

/**
 * Actions run one at a time, in order, by a drain job (TimedResumeTask kind 1). Raising
 * generation hands the queue to a newer drain; the older one stops at its next action.
 */
class PendingActionQueue {
    val pendingActions = ArrayDeque<suspend () -> Unit>()
    var generation = 0L
    var isRunningAction = false
    var drainJob: Job? = null

    /** Lets other work of the dispatcher run before the next action starts. */
    suspend fun awaitNext() {
        yield()
    }
}
