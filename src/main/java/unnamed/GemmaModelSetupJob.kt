package unnamed

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment

class GemmaModelSetupJob(
    private val fragment: GemmaPreferenceFragment,
    private val modelName: String
) {
    suspend fun run() {
        // Availability is checked inside the models storage scope.
        val ready = withStorage(StorageKind.MODELS) {
            fragment.isModelAvailable(modelName)
        }
        // If the model is missing, the settings UI is left untouched.
        if (!ready) {
            return
        }
        fragment.onModelReady(fragment.requireContext())
        fragment.clearState()
        fragment.setStatusText(null)
        fragment.updateSummaries()
        // Recording is turned off and the store updated only when the keyboard setting is enabled.
        if (PreferenceStore.isEnabled()) {
            fragment.recording(false)
            fragment.modelStore().update(true)
        }
    }
}
