package unnamed

import kotlinx.coroutines.CoroutineScope

/** Pins or unpins one clipboard history entry (ImeKeyHandler.setPinned, on IO): StateObserver's update. */
class FlaggedTimedTask(
    private val repository: ImeKeyHandler,
    private val itemId: Long,
    private val pinned: Boolean,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StateObserver(repository, itemId, pinned).observe()
    }
}
