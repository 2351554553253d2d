package unnamed

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The learned-words screen's reset (kind 1, DialogClickListener kind 5): every learned entry is
 * deleted off the main thread, then the list is read again.
 */
class DictionaryLearnTask(
    private val fragment: DictionaryLearnFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { fragment.learnRepository.deleteAll() }
        fragment.loadPairs()
    }
}
