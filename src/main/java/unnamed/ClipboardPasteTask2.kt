/*
 * Performs one clipboard action for an item, picked by the ordinal of a ClipboardCallback, and
 * reports the outcome through onResult. Ordinal 0 loads the item on the IO dispatcher and pastes
 * it. Ordinals 1 and 2 set or clear the pin, with 2 also refreshing the service's history. Ordinal
 * 3 deletes the item. Cancellation passes through unchanged, while any other exception ends as
 * onResult(false).
 */
package unnamed

import android.view.inputmethod.InputConnection
import com.obvino.core.data.clipboard.ClipboardItem
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one clipboard action for [itemId] and reports through [onResult] whether it succeeded.
 */
class ClipboardPasteTask2(
    private val state: ClipboardCallback,
    private val service: IMEService,
    private val itemId: Long,
    private val connection: InputConnection,
    private val sessionId: Long,
    private val onResult: (Boolean) -> Unit,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when (state.ordinal) {
                0 -> {
                    val repository = service.clipboardRepository()
                    val item = withContext(
                        Dispatchers.IO,
                        LoadClipboardItemTask(repository, itemId, null)
                            as suspend CoroutineScope.() -> ClipboardItem,
                    )
                    applyItem(item)
                    // Returns early because applyItem has already called onResult, which keeps the
                    // shared onResult(true) below from firing a second time.
                    return
                }
                1 -> service.clipboardRepository().setPinned(itemId, true)
                2 -> {
                    service.clipboardRepository().setPinned(itemId, false)
                    service.refreshClipboardHistory()
                }
                3 -> service.clipboardRepository().delete(itemId)
                else -> throw NoWhenBranchMatchedException()
            }
            onResult(true)
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled coroutine stops normally instead of being reported as a
            // failed action.
            throw e
        } catch (failure: Exception) {
            mj2.m()
            onResult(false)
        }
    }

    /**
     * Runs after the IO load has finished, so a connection or session that changed during the load
     * is still caught here.
     */
    private fun applyItem(item: ClipboardItem) {
        // Paste only while the service is active, still bound to the same connection and
        // the same session, and the item is not empty.
        val stillValid = service.isInputActive &&
            service.currentInputConnection === connection &&
            service.pasteSessionId == sessionId &&
            item != ClipboardItem.Empty

        // In this case nothing is pasted, and the caller hears false exactly once.
        if (!stillValid) {
            onResult(false)
        } else {
            service.pasteClipboardItem(item)
            onResult(true)
        }
    }
}
