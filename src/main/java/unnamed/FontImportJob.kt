package unnamed

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * A font file picked on the local font screen (DispatchCallback kind 5): drops the previous pick,
 * stores and loads the new file, and shows it as the font waiting to be applied. Only the newest
 * pick (requestId) changes the screen's state.
 */
class FontImportJob(
    private val viewModel: ErrorMappingViewModel,
    private val previousRequest: LoadedFont?,
    private val uri: Uri,
    private val requestId: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        try {
            if (previousRequest != null) {
                repository.remove(previousRequest)
            }
            val loaded = FontDownloadCoroutine(repository, uri).invoke(scope)
            if (requestId == viewModel.requestId) {
                viewModel.currentJob = loaded
                viewModel.stateFlow.update {
                    it.copy(progress = loaded.typeface, progressLabel = loaded.fontFamily, loading = false, error = null)
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown and never shown as an error.
            if (e is java.util.concurrent.CancellationException) {
                throw e
            }
            if (requestId == viewModel.requestId) {
                viewModel.stateFlow.update { it.copy(loading = false, error = ErrorMappingViewModel.toErrorCode(e)) }
            }
        }
    }
}
