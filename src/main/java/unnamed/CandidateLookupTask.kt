package unnamed

import com.emysti.edou.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Looks up the candidates of the reading (CandidateOrderClickListener kind 0) off the main thread
 * through the screen's candidate lookup (SuspendTask kind 3) and shows them in their found order.
 */
class CandidateLookupTask(
    private val viewModel: TextMacroEditorViewModel,
    private val reading: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.update { it.copy(loading = true, message = null) }
        @Suppress("UNCHECKED_CAST")
        val lookup = SuspendTask(viewModel, reading, LinkedHashMap<Any?, Any?>(), null, 3.toByte()) as suspend CoroutineScope.() -> Any?
        val found = withContext(Dispatchers.IO, lookup) as List<*>
        val items = found.mapIndexed { index, word -> CandidateOrderItem(word as String, index) }
        val message = if (items.isEmpty()) viewModel.context.getString(R.string.candidate_order_override_no_candidates) else null
        viewModel.uiState.update { it.copy(candidates = items, loading = false, message = message) }
    }
}
