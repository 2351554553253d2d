/*
 * Runs one of two suspend actions against the host's candidate order overrides, chosen by variant.
 * Variant 0 watches the candidate_order_override table through a Room flow, and any other variant
 * deletes every override and then posts a done message into host.uiState.
 */
package unnamed

import androidx.room.coroutines.createFlow
import com.emysti.edou.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CandidateOrderDelete(
    private val host: TextMacroEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> {
                val rawFlow = createFlow(
                    host.overrideRepository.dao.database, false,
                    arrayOf("candidate_order_override"),
                    PutEntryAction(4),
                )
                // This branch stays suspended here for as long as the flow is being collected.
                rawFlow.collect(UiUpdateCollector(host, 1))
            }
            else -> {
                host.overrideRepository.dao.deleteAll()
                // If another writer replaces uiState between the read and compareAndSet, the set
                // fails and the loop retries on the newer value, so that writer's change is kept.
                while (true) {
                    val currentValue: CandidateOrderUiState = host.uiState.value
                    val updated = currentValue.copy(
                        message = host.context.getString(R.string.candidate_order_override_delete_all_done)
                    )
                    if (host.uiState.compareAndSet(currentValue, updated)) {
                        return
                    }
                }
            }
        }
    }
}
