package unnamed

import android.content.Context
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingSearchFragment
import kotlin.coroutines.Continuation

/** Loads the settings search entries into the fragment (SuspendTaskLambda kind 11, under the fragment's loading overlay). */
class SearchFragmentTaskLambda(
    private val fragment: SettingSearchFragment,
    private val context: Context,
    private val mode: HomeTabMode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        showSearchResultsTask(fragment, context, mode)
    }
}
