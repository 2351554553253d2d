package unnamed

import kotlin.coroutines.Continuation

/**
 * A view model that adds entries through its repository and then reloads (SuspendTaskLambda kind 9).
 */
abstract class EntryViewModel(@JvmField val repository: Repository) {

    /** Reads the entries again after one was added. */
    abstract fun reload()

    /** A suspending call in the hand-written form: returns its result or COROUTINE_SUSPENDED. */
    interface Repository {
        fun addEntry(key: String, value: String, type: EntryType, continuation: Continuation<*>): Any?
    }
}
