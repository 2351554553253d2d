/*
 * Collects the fragment view model's uiState into a UiUpdateCollector with mode 0, and loadOnStart
 * runs that collection inside CoreUtils.repeatOnLifecycle for the fragment.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment

class CandidateOrderOverrideLoader(
    private val fragment: CandidateOrderOverrideFragment
) {

    suspend fun load() {
        fragment.viewModel().uiState.collect(UiUpdateCollector(fragment, 0))
    }

    suspend fun loadOnStart() {
        CoreUtils.repeatOnLifecycle(fragment) {
            load()
        }
    }
}
