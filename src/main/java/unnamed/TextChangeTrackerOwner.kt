package unnamed

/**
 * A screen whose tracker is told of both sides of each edit of its text (DispatchingTextWatcher
 * kind 7): [Tracker.onBeforeTextChanged] comes before the matching [Tracker.onAfterTextChanged].
 */
interface TextChangeTrackerOwner {
    fun tracker(): Tracker

    interface Tracker {
        fun onBeforeTextChanged()

        fun onAfterTextChanged()
    }
}
