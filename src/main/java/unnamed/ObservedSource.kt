package unnamed

import kotlinx.coroutines.flow.Flow

/** A source whose contents can be observed as a flow. */
interface ObservedSource {
    fun observe(): Flow<Any?>
}
