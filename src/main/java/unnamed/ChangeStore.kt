package unnamed

import kotlinx.coroutines.flow.Flow

/** A store that reports its changes as a flow. */
interface ChangeStore {
    val changes: Flow<Any?>
}
