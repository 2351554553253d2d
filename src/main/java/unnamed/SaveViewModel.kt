package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

// The save that LayoutLoader variant 2 runs, with only what that block reads. The first commit
// holds no screen that creates such a view model or fills a request, so the view model and its
// repository stay abstract and the request carries nothing beyond its identity.

/** Where a save goes: save takes the request in the caller's context, flush runs after it. */
interface SaveRepository {
    suspend fun save(request: SaveRequest)

    suspend fun flush()
}

/** A save handed to SaveRepository.save as it is. */
class SaveRequest

/** Why a save failed, as its screen shows it. */
enum class SaveError {
    STORAGE
}

/** A save screen's state while a request is pending, saving, or failed. */
data class SaveUiState(
    val pendingRequest: SaveRequest? = null,
    val message: String? = null,
    val detail: String? = null,
    val isSaving: Boolean = false,
    val showDialog: Boolean = false,
    val error: SaveError? = null,
)

/** A view model whose saves run through LayoutLoader variant 2; only the newest request updates the state. */
abstract class SaveViewModel : CloseableStore() {
    abstract val repository: SaveRepository

    @JvmField
    val uiState = MutableStateFlow(SaveUiState())

    @JvmField
    var activeRequestId: Long = 0L
}
