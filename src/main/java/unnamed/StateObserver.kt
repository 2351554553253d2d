/*
 * Casts the handler's source to StateHolder, throwing if it is not one, and runs a StateProbe
 * through performSuspending.
 */
package unnamed

import androidx.room.util.performSuspending

class StateObserver(
    private val source: ImeKeyHandler,
    private val delayMillis: Long,
    private val enabled: Boolean,
) {
    suspend fun observe() {
        val state = source.source as StateHolder
        performSuspending(state.database, false, true, StateProbe(enabled, delayMillis, 0.toByte()))
    }
}
