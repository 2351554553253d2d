package unnamed

/**
 * The receiving end of a paged candidate stream (CoroutineTask.observeActions): callbacks are the
 * current stream's retry and refresh, events the stream's events as they arrive.
 */
class PagingHolder {
    var callbacks: PairedCallbacks = PendingCallbacks()
    val events = ArrayList<Any?>()

    /** Stands before the first stream: records the calls so that the stream gets them. */
    class PendingCallbacks : PairedCallbacks {
        var firstPending = false
        var secondPending = false

        override fun onPrimary() {
            firstPending = true
        }

        override fun onSecondary() {
            secondPending = true
        }
    }
}
