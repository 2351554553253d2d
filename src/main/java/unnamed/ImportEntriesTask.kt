package unnamed

import com.emysti.edou.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the custom zero-query entries read from an import file in mode (ImportDialogClickListener),
 * then posts how many were added or updated as the screen's message.
 */
class ImportEntriesTask(
    private val viewModel: CustomZeroQueryDictionaryViewModel,
    private val entries: List<PendingEntry>?,
    private val mode: MergeMode,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val counts = viewModel.repository.syncEntries(entries.orEmpty(), mode)
        viewModel._messages.emit((counts.added + counts.updated).toString() + viewModel.context.getString(R.string.import_text_string))
    }
}
