package unnamed

import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves an edited learned conversion (DialogConfirmListener kind 0): the row is stored again under
 * its id with the new reading, word and score, and the list is reloaded.
 */
class LearnWordUpdateTask(
    private val fragment: DictionaryLearnFragment,
    private val entry: LearnEntity,
    private val reading: String,
    private val word: String,
    private val score: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = fragment.learnRepository
        withContext(Dispatchers.IO) {
            entry.id?.let { repository.deleteById(it) }
            repository.insertAll(listOf(entry.copy(input = reading, out = word, score = score)))
        }
        fragment.loadPairs()
    }
}
