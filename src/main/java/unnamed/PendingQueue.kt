package unnamed

/**
 * The jobs still waiting to be settled. Kind 7 of SuspendTask settles an entry (cancels its job or
 * publishes its value) only while the queue still holds it.
 */
class PendingQueue {
    @JvmField
    val entries: MutableList<QueuedJob> = ArrayList()

    fun holds(entry: QueuedJob): Boolean = entries.contains(entry)
}
