package unnamed

import com.obvino.markdownhelperkeyboard.local_font.LocalFontSettingsFragment

class LocalFontSettingsLoader(
    private val fragment: LocalFontSettingsFragment
) {

    suspend fun load() {
        // collect returns only when uiState completes.
        fragment.viewModel().stateHolder.collect(LocalFontStateCollector(fragment, 0))
    }

    suspend fun loadOnStart() {
        // Collection is restarted through repeatWithLifecycle rather than run once.
        CoreUtils.repeatOnLifecycle(fragment.viewLifecycleOwner) {
            load()
        }
    }
}
