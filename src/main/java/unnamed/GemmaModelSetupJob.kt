/*
 * Runs a setup step on the IO dispatcher. Only when it returns true does it refresh the preference
 * fragment's state and status views and then reload the model.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GemmaModelSetupJob(
    private val fragment: GemmaPreferenceFragment,
    private val modelName: String
) {
    suspend fun run() {
        // The chosen file is taken as the model (SettingsSearchCoroutine kind 1) off the main thread.
        val ready = withContext(Dispatchers.IO) {
            (SettingsSearchCoroutine(fragment, modelName, null, 1) as suspend () -> Any?)() as Boolean
        }
        // A false result leaves the fragment untouched, with no refresh and no reload.
        if (!ready) {
            return
        }
        fragment.refreshState(fragment.requireContext())
        fragment.updateStatusViews()
        fragment.modelStore.reloadModel(true)
    }
}
