package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a candidate of a custom zero-query group from its edit dialog (DialogClickHandler kind 3):
 * id 0 adds a new one, any other id changes that candidate.
 */
class SaveZeroQueryItemTask(
    private val viewModel: CustomZeroQueryGroupViewModel,
    private val id: Long,
    private val groupKey: String,
    private val value: String,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.saveCandidate(id, groupKey, value, enabled)
    }
}
