package unnamed

import android.content.Context
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment
import kotlin.coroutines.Continuation

/** Shows the entries that match the query (SuspendTaskLambda kind 12, under the fragment's loading overlay). */
class SearchQueryTaskLambda(
    private val query: String,
    private val entries: List<*>,
    private val fragment: SettingSearchFragment,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        SettingSearchTask().searchAndShow(query, entries as List<SearchEntry>, fragment, context)
    }
}
