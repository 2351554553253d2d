package unnamed

import androidx.room.coroutines.createFlow
import com.emysti.edou.R
import kotlinx.coroutines.CoroutineScope

class CandidateOrderDelete(
    private val variant: Byte,
    private val host: TextMacroEditorViewModel,
) {
    suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> {
                // The flow emits again whenever candidate_order_override changes, so collect
                // suspends for as long as the flow stays active.
                val rawFlow = createFlow(
                    host.repository.dao.database, false,
                    arrayOf("candidate_order_override"),
                    RowReaderBlock(4),
                )
                rawFlow.collect(UiUpdateCollector(host, 1))
            }
            else -> {
                host.repository.deleteAll()
                // Retry until compareAndSet succeeds, so an update made in between is kept and not
                // overwritten.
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
