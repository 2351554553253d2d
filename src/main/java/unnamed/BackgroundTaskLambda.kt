package unnamed

import kotlin.coroutines.Continuation

/**
 * Runs [block], a suspend function in its compiled form (it takes the continuation), as the body
 * of a withContext call (SuspendTaskLambda kind 3). [kind] is the role the caller picks; kind 1 is
 * the only one used.
 */
@Suppress("UNCHECKED_CAST")
class BackgroundTaskLambda(
    @JvmField val kind: Int,
    completion: Continuation<*>?,
    @JvmField val block: Function1<*, *>
) : Function2<Any?, Any?, Any?> {

    /** p1 is the coroutine scope, which the block does not take; p2 is the continuation. */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (block as Function1<Any?, Any?>).invoke(p2)
}
