package unnamed

import com.obvino.markdownhelperkeyboard.setting_activity.ui.dictionary_learn.DictionaryLearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the word typed in the learned-word dialog (kind 1): the row learned for [key] with [word]
 * is replaced by the same row with the new word, then the list is read again.
 */
class WordEditTask(
    private val fragment: DictionaryLearnFragment,
    private val key: String,
    private val word: String,
    completion: Any?,
    private val kind: Byte,
) : suspend (String) -> Unit {
    override suspend fun invoke(newWord: String) {
        if (newWord.isEmpty() || newWord == word) return
        val repository = fragment.learnRepository
        withContext(Dispatchers.IO) {
            val row = repository.searchInput(key).firstOrNull { it.out == word } ?: return@withContext
            row.id?.let { repository.deleteById(it) }
            repository.insertAll(listOf(row.copy(out = newWord, id = null)))
        }
        if (fragment.view != null) fragment.loadPairs()
    }
}
