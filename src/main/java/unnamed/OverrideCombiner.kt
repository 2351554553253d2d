package unnamed

import kotlin.coroutines.Continuation

/** Pairs the latest placement overrides with the latest action overrides (kind 3), for combine. */
class OverrideCombiner(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") unused: Int,
) : suspend (Any?, Any?) -> Pair<Any?, Any?> {
    override suspend fun invoke(placements: Any?, actions: Any?): Pair<Any?, Any?> = Pair(placements, actions)
}
