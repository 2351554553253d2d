/*
 * Runs a suspend block, chosen by variant: variant 0 runs it in the scope passed in, and any other
 * variant runs it in a fresh coroutineScope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class SuspendInvokeContinuation(
    private val variant: Byte,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend fun invoke(scope: Any?) {
        when (variant) {
            // The cast fails if scope is not a CoroutineScope.
            0.toByte() -> block(scope as CoroutineScope)
            else -> coroutineScope { block() }
        }
    }
}
