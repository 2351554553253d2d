/*
 * Imports an image from a Uri into the dialog's store and publishes its preview and name to the UI
 * state. This happens only while requestId still matches the view model's current request. On
 * success, cancellation or failure, isProcessing is cleared for the current request only.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

class ImageUriUpdateJob(
    private val viewModel: AddCustomEmojiDialogViewModel,
    private val previous: FontFileCache,
    private val uri: Uri,
    private val requestId: Long
) {
    suspend fun run() {
        val state = viewModel.uiState
        val store = viewModel.store
        try {
            // The previous image is discarded before the import starts, so it is gone even if the
            // import then fails.
            store.discard(previous)
            val imported = store.importFrom(uri)
            if (requestId != viewModel.requestId) {
                // A newer request took over; drop this result.
                store.discard(imported)
                return
            }
            viewModel.currentImage = imported
            state.update {
                it.copy(
                    preview = imported.preview,
                    name = imported.name,
                    isProcessing = false,
                    errorMessage = null
                )
            }
        } catch (cancel: CancellationException) {
            if (requestId == viewModel.requestId) {
                state.update { it.copy(isProcessing = false) }
            }
            // Rethrowing keeps the coroutine ending as cancelled rather than completing normally.
            throw cancel
        } catch (throwable: Exception) {
            // Other failures are turned into an error code for the UI and are not rethrown.
            if (requestId == viewModel.requestId) {
                state.update {
                    it.copy(
                        isProcessing = false,
                        errorMessage = AddCustomEmojiDialogViewModel.toErrorCode(throwable)
                    )
                }
            }
        } finally {
            // A stale job must not clear the importJob reference that now belongs to a newer
            // request.
            if (requestId == viewModel.requestId) {
                viewModel.importJob = null
            }
        }
    }
}
