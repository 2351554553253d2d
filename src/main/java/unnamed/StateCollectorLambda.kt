package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun StateOwner.runStoreAction(actionType: Byte) {
    // Code 0 loads; every other value saves.
    when (actionType.toInt()) {
        0 -> store.load()
        else -> store.save()
    }
}

/**
 * runStoreAction as a block to launch: the owner's store loads for kind 0 and saves for any
 * other kind.
 */
class StateCollectorLambda(
    @JvmField val owner: StateOwner,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.runStoreAction(kind)
    }
}
