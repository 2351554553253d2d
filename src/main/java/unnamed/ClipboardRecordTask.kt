package unnamed

import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copied text (IMEService.onPrimaryClipChanged): saved as a clipboard history entry through
 * ClipboardHistorySaver on IO, then shown as the clipboard item under its new id for request
 * [requestId].
 */
class ClipboardRecordTask(
    private val service: IMEService,
    private val requestId: Long,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = withContext(Dispatchers.IO) {
            with(ClipboardHistorySaver(ClipboardItem.Text(0L, text), service.clipboardRepository(), false)) { save() }
        } ?: return
        service.applyClipboardItem(requestId, ClipboardItem.Text(id, text), false)
    }
}
