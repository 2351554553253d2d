package unnamed

import android.content.Context
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The load of the frequent-settings screens (SuspendTask kinds 18 and 19): the settings search
 * entries of the home screen become the screen's candidates, then its list is shown again. Kind 1
 * fills an AddFrequentSettingsBottomSheet, kind 2 a FrequentSettingsEditFragment.
 */
class SettingsCall(
    private val screen: Any,
    private val context: Context,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        val search = SettingsSearchCoroutine(context, HomeTabMode.NEW_HOME, null, 2.toByte()) as suspend () -> Any?
        val entries = withContext(Dispatchers.IO) { search() } as List<Any?>
        if (kind == 1) {
            val sheet = screen as AddFrequentSettingsBottomSheet
            sheet.candidates = entries
            sheet.refreshList()
        } else {
            val fragment = screen as FrequentSettingsEditFragment
            fragment.candidates = entries
            fragment.refreshList()
        }
    }
}
