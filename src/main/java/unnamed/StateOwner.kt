package unnamed

import androidx.lifecycle.ViewModel

/**
 * A screen's view model that loads and saves its state through store (StateCollectorLambda) and
 * reads one saved value by key and name through repository (RestorePurchasesCoroutine's kind 0).
 */
abstract class StateOwner : ViewModel() {
    abstract val store: Store
    abstract val repository: Repository

    interface Store {
        suspend fun load()

        suspend fun save()
    }

    interface Repository {
        suspend fun load(key: StateKey, name: String): Any?
    }
}
