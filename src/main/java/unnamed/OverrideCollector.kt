package unnamed

import kotlin.coroutines.Continuation

/** Keeps the latest saved candidate orders (candidate_order_override rows) in [current] (kind 2). */
class OverrideCollector(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(overrides: Any?) {
        current = overrides as List<CandidateOrderOverrideEntity>
    }

    companion object {
        @JvmField
        var current: List<CandidateOrderOverrideEntity> = emptyList()
    }
}
