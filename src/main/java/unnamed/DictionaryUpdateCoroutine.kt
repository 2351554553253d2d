/*
 * Suspend helpers that write user edits to storage and refresh the settings search.
 * updateEntryTask inserts when no existing entry is given and updates otherwise. It picks one of
 * three repositories by the practice's dictionary type: learned words, user words or user
 * templates. replaceOverridesTask hands its list to replaceOverrides as candidate order override
 * entities. showSearchResultsTask rebuilds the fragment's search results and then applies the
 * current search text.
 */
package unnamed

import android.content.Context
import androidx.room.util.performSuspending
import com.obvino.markdownhelperkeyboard.learning.database.LearnEntity
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import kotlinx.coroutines.Dispatchers

suspend fun replaceOverridesTask(
    dao: OrderOverrideDao,
    first: String,
    second: String,
    list: ArrayList<out Any>,
) {
    replaceOverrides(dao, first, second, list as ArrayList<CandidateOrderOverrideEntity>)
}

suspend fun updateEntryTask(
    translationJob: TranslationJob,
    practice: PracticeModel,
    entry: DictionaryEntry,
    existingEntry: DictionaryEntry?,
) {
    val repositories = translationJob.repositories
    // Without an existing entry the edited entry is new and gets inserted.
    val isInsert = existingEntry == null
    // The when covers three dictionary types. Each branch maps the same entry fields into its own
    // entity type. LearnEntity takes reading before word, while UserWord and UserTemplate take id,
    // word, reading.
    when (practice.dictionaryType) {
        DictionaryType.LEARNED_DICTIONARY -> {
            val repo = repositories.learnRepository
            if (isInsert) {
                repo.insert(
                    LearnEntity(
                        entry.reading,
                        entry.word,
                        entry.score
                    )
                )
            } else {
                // A learned entry is updated by its id. Its insert path never passes the id.
                repo.updateEntry(
                    entry.id,
                    entry.reading,
                    entry.word,
                    entry.score
                )
            }
        }

        DictionaryType.USER_DICTIONARY -> {
            // The payload is built before the insert or update choice because both paths send the
            // same object.
            val payload = UserWord(
                entry.id,
                entry.word,
                entry.reading,
                entry.pos,
                entry.score
            )

            val repo = repositories.userWordRepository
            if (isInsert) {
                repo.insert(payload)
            } else {
                repo.updateWord(payload)
            }
        }

        DictionaryType.USER_TEMPLATE -> {
            val payload = UserTemplate(
                entry.id,
                entry.word,
                entry.reading,
                entry.pos,
                entry.score
            )

            val repo = repositories.userTemplateRepository
            if (isInsert) {
                val dao = repo.templateDao
                // Runs the insert inside a write transaction on the template database.
                performSuspending(dao.database, false, true, TemplateInsertBlock(dao, payload, 1))
            } else {
                repo.updateTemplate(payload)
            }
        }
    }
}

suspend fun showSearchResultsTask(
    fragment: SettingSearchFragment,
    context: Context,
    settingsHolder: HomeTabMode
) {
    // The results are produced on Dispatchers.Default from the context and the settings holder.
    fragment.searchResults = hz2.p(
        Dispatchers.Default,
        SettingsSearchCoroutine(context, settingsHolder, null, 2)
    )
    // Throws if searchInput is null; a null text is applied as an empty query, after the new
    // results are assigned.
    val text = fragment.searchInput!!.text?.toString()
    fragment.applySearch(text ?: "")
}
