/*
 * Both variants call step.load(), and the scope argument is not used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StepContinuation(
    private val variant: Byte,
    private val step: CoroutineOwner,
) {
    suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> step.load()
            else -> step.load()
        }
    }
}
