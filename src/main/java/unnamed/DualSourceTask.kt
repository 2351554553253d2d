package unnamed

import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of two tasks selected by [variant]:
 * 0 reads a stored value for the id, removes it from storage and then runs a write transaction;
 * any other value deletes the layout and emits a deletion event.
 */
class DualSourceTask(
    private val target: Any,
    private val id: Long,
    private val variant: Byte
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                // The target's type must match the variant, or the cast throws ClassCastException.
                val repository = target as ImeKeyHandler
                val dao = repository.dao
                // The cast throws if the query returns null or a value that is not a String.
                val storedValue = performSuspending(dao.database, true, false, DatabaseQueryFunction(id, 0)) as String
                repository.storage.remove(storedValue)
                // If removing from storage throws, this write transaction does not run.
                performSuspending(dao.database, false, true, DatabaseQueryFunction(id, 1))
            }
            else -> {
                val viewModel = target as RepositoryViewModel
                viewModel.repository.deleteLayout(id)
                viewModel.events.send(LayoutDeleted(id))
            }
        }
    }
}
