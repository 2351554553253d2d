/*
 * Builds the preference tree that settings search reads, and runs a search over prepared entries,
 * updating the search fragment's list and labels. loadRoot sets a fresh list on the shared
 * BasePreferenceFragment.discoveredPreferences holder while the fragment creates its screen, and
 * returns whatever was added to that list during creation. searchAndShow removes the touch-effect
 * density entries that do not match the stored touch-effect mode. It then ranks the remaining
 * entries against the tokenized query, submits the ranked list to the adapter, and picks one of
 * three UI states.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.RecyclerView
import com.emysti.edou.R
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.BasePreferenceFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment
import androidx.core.os.trace
import kotlinx.coroutines.sync.withLock

class SettingSearchTask {
    suspend fun loadRoot(
        fragment: BasePreferenceFragment,
        context: Context,
    ): Pair<PreferenceGroup, ArrayList<Preference>> =
        BasePreferenceFragment.searchRootMutex.withLock {
            val discovered = ArrayList<Preference>()
            BasePreferenceFragment.discoveredPreferences.set(discovered)
            try {
                val created: PreferenceGroup = fragment.createPreferenceScreen(context)
                val rootKey = fragment.rootKey
                // With a rootKey, the root is the nested PreferenceScreen stored under that key; a
                // key that is absent or names a preference that is not a screen throws
                // IllegalArgumentException.
                val root =
                    if (rootKey != null) {
                        (created.findPreference<Preference>(rootKey) as? PreferenceScreen)
                            ?: throw IllegalArgumentException("Preference root $rootKey is not a screen")
                    } else {
                        created
                    }
                root to discovered
            } finally {
                // Running this in finally means a later load never sees a stale list, even when
                // createPreferenceScreen throws.
                BasePreferenceFragment.discoveredPreferences.remove()
            }
        }

    suspend fun searchAndShow(
        query: String?,
        resources: List<SearchEntry>,
        fragment: SettingSearchFragment,
        context: Context,
    ) {
        // The normalized form is used only to test for a blank query; ranking tokenizes the raw
        // query.
        val normalizedQuery = PreferenceSearchIndex.normalizeText(query)
        val mode = PreferenceStore.getTouchEffectMode()
        val entries =
            resources.filter { entry ->
                val key = entry.key
                val resolvedMode = ModeResolver.resolve(mode)
                // Each density entry stays only while the mode, passed through
                // ModeResolver.resolve, names its effect; for example, the liquid ink density
                // entry shows only when that gives "liquid_ink". Every other key is kept.
                when (key) {
                    "keyboard_touch_effect_liquid_ink_density_preference" ->
                        ModeResolver.resolve(resolvedMode) == "liquid_ink"

                    "keyboard_touch_effect_aurora_ink_density_preference" ->
                        ModeResolver.resolve(resolvedMode) == "aurora_ink"

                    else -> true
                }
            }
        // The ranking runs inside a trace section named SettingSearch, so it shows up as one span
        // in system traces.
        val results =
            trace("SettingSearch") {
                val resolved =
                    PreferenceSearchIndex.rankMatches(
                        context,
                        ArrayList(entries),
                        PreferenceSearchIndex.tokenizeQuery(query),
                    ) as List<SearchEntry>
                resolved
            }
        fragment.searchAdapter.submitList(results)

        // Update UI state
        val binding = fragment.binding
        when {
            // A blank query always shows the initial prompt and hides the count, whatever the
            // ranking returned.
            normalizedQuery.isBlank() -> {
                (binding.resultCountText as TextView).visibility = View.GONE
                fragment.showEmptyMessage(fragment.getString(R.string.setting_search_initial_empty))
            }
            // A non-blank query with no matches shows a count of 0 together with the empty
            // message.
            results.isEmpty() -> {
                fragment.showResultCount(0)
                fragment.showEmptyMessage(fragment.getString(R.string.setting_search_empty))
            }
            else -> {
                // Matches found: the empty text is hidden and the list is made visible.
                fragment.showResultCount(results.size)
                (binding.emptyText as TextView).visibility = View.GONE
                (binding.resultsList as RecyclerView).visibility = View.VISIBLE
            }
        }
    }
}
