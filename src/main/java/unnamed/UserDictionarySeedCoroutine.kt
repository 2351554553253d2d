/*
 * Seeds the user dictionary once: under initMutex it checks a stored flag, initializes the
 * controller, adds two words whose readings have no entries, then stores the flag so later calls
 * return early.
 */
package unnamed

import androidx.core.content.edit
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import kotlinx.coroutines.sync.withLock

private suspend fun UserDictionaryInitializer.seedUserDictionary() {
    initMutex.withLock {
        // A nonzero value, with the pair's second element as the default, means seeding already
        // ran.
        if (PreferenceStore.getPreferences().getInt(
                PreferenceStore.userDictionarySeeded.first,
                PreferenceStore.userDictionarySeeded.second
            ) != 0
        ) {
            return
        }
        userDictionaryController.get().initialize()
        val repository = userDictionaryRepository.get()

        // Each word is inserted only when its reading finds nothing, so a rerun after a failure
        // before the flag is stored adds no duplicates.
        if (repository.findWords("\u3073\u3083\u3093\u3073\u3083\u3093\u3081\u3093").isEmpty()) {
            repository.insertWord(
                UserWord(
                    id = 0,
                    word = "\uD883\uDEDE\uD883\uDEDE\u9EBA",
                    reading = "\u3073\u3083\u3093\u3073\u3083\u3093\u3081\u3093",
                    posIndex = 0,
                    posScore = 4000
                )
            )
        }

        if (repository.findWords("\u3073\u3083\u3093").isEmpty()) {
            repository.insertWord(
                UserWord(
                    id = 0,
                    word = "\uD883\uDEDE",
                    reading = "\u3073\u3083\u3093",
                    posIndex = 0,
                    posScore = 3000
                )
            )
        }

        // The flag is written last and inside the lock, so a caller waiting on initMutex sees it
        // and skips.
        PreferenceStore.getPreferences().edit {
            putInt(PreferenceStore.userDictionarySeeded.first, 1)
        }
    }
}
