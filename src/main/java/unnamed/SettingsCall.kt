package unnamed

import android.content.Context
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment
import kotlin.coroutines.Continuation

/**
 * The load of the frequent-settings screens (SuspendTask kinds 18 and 19): kind 1 loads an
 * AddFrequentSettingsBottomSheet (loadSettingsSearch), kind 2 a FrequentSettingsEditFragment
 * (loadFrequentSettingsEditor).
 */
class SettingsCall(
    private val screen: Any,
    private val context: Context,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (kind == 1) {
            loadSettingsSearch(screen as AddFrequentSettingsBottomSheet, context)
        } else {
            loadFrequentSettingsEditor(screen as FrequentSettingsEditFragment, context)
        }
    }
}
