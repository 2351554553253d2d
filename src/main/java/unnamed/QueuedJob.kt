package unnamed

import kotlinx.coroutines.Job

/**
 * One entry of a [PendingQueue]: the job that produces [value], and whether the entry is done.
 */
class QueuedJob(@JvmField val job: Job) {
    @JvmField
    var done: Boolean = false

    @JvmField
    var value: Any? = null
}
