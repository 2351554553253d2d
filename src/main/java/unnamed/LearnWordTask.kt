package unnamed

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The learned-word row's other action (DictionaryLearnAction kind 0; kind 1 edits the word): the
 * row learned for [reading] with [word] is forgotten, then the list is read again. Guess: that this
 * action deletes is not shown by its caller, which passes only the row's reading and word.
 */
class LearnWordTask(
    private val fragment: DictionaryLearnFragment,
    private val reading: String,
    private val word: String,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = fragment.learnRepository
        withContext(Dispatchers.IO) {
            val row = repository.searchInput(reading).firstOrNull { it.out == word } ?: return@withContext
            row.id?.let { repository.deleteById(it) }
        }
        if (fragment.view != null) fragment.loadPairs()
    }
}
