package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the candidate order of the screen (CandidateOrderClickListener kind 1): the saved order of
 * the reading in the scope is replaced by the candidates, ranked in their current order.
 */
class CandidateOrderSaveTask(
    private val viewModel: TextMacroEditorViewModel,
    private val reading: String,
    private val candidates: List<*>,
    private val scope: CandidateOrderScope,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val now = System.currentTimeMillis()
        val rows = ArrayList<CandidateOrderOverrideEntity>()
        candidates.forEachIndexed { rank, item ->
            rows.add(CandidateOrderOverrideEntity(0, reading, scope.name, (item as CandidateOrderItem).word, rank, now, now))
        }
        replaceOverrides(viewModel.overrideRepository.dao, reading, scope.name, rows)
    }
}
