/*
 * Runs one of several suspend actions chosen by variant. For variants 0 and 2 and any other value,
 * time is an id passed to a delete call. For variant 1, time is the queue generation that this
 * drain run belongs to.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.ime_service.IMEService

internal class TimedResumeTask(
    private val variant: Byte,
    private val target: Any,
    private val time: Long,
) {
    suspend operator fun invoke() {
        when (variant) {
            0.toByte() -> (target as DataSourceRepository).store2.delete(time)
            1.toByte() -> {
                val queue = target as PendingActionQueue
                val actions = queue.pendingActions
                try {
                    while (actions.isNotEmpty()) {
                        queue.awaitNext()
                        // A changed generation means a newer run has replaced this one, so this
                        // run stops without taking further actions.
                        if (time != queue.generation) return
                        val action = actions.removeFirst()
                        // The inner finally clears isRunningAction even when an action throws.
                        queue.isRunningAction = true
                        try {
                            action()
                        } finally {
                            queue.isRunningAction = false
                        }
                    }
                } finally {
                    // Only the run that still owns the current generation resets the queue
                    if (time == queue.generation) {
                        actions.clear()
                        queue.drainJob = null
                    }
                }
            }
            2.toByte() -> (target as IMEService).clipboardRepository.delete(time)
            else -> (target as RepositoryViewModel).repository.deleteLayout(time)
        }
    }
}
