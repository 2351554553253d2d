/*
 * Connects a preference fragment to its model store: once the fragment's view lifecycle is
 * started, each emitted store state is rendered, and resetModel asks the store to reload with a
 * true flag.
 */
package unnamed

import androidx.lifecycle.whenStarted
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.GemmaPreferenceFragment
import kotlinx.coroutines.flow.collectLatest

class GemmaPreferenceCoroutine(
    private val fragment: GemmaPreferenceFragment
) {
    suspend fun collectState() {
        val stateFlow = fragment.modelStore.stateFlow
        stateFlow.collectLatest { state ->
            fragment.renderState(state)
        }
    }

    suspend fun resetModel() {
        fragment.modelStore.reloadModel(true)
    }

    suspend fun loadPreferences() {
        val lifecycleOwner = fragment.viewLifecycleOwner
        lifecycleOwner.whenStarted {
            collectState()
        }
    }
}
