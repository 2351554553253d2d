package unnamed

import kotlin.coroutines.Continuation

/**
 * A view model whose repository loads items by key and saves them (SuspendTaskLambda kinds 1 and 2).
 */
class ItemViewModel(@JvmField val repository: Repository) {

    /** Suspending calls in the hand-written form: each returns its result or COROUTINE_SUSPENDED. */
    interface Repository {
        fun load(key: String, continuation: Continuation<*>): Any?

        fun save(item: Item, continuation: Continuation<*>): Any?
    }
}
