package unnamed

import com.obvino.markdownhelperkeyboard.local_font.LocalFontSettingsFragment

class LocalFontSettingsLoader(
    private val fragment: LocalFontSettingsFragment
) {

    suspend fun load() {
        // collect returns only when the state flow completes.
        fragment.fontViewModel().stateHolder.collect(LocalFontStateCollector(fragment, 0))
    }

    suspend fun loadOnStart() {
        // Collection is restarted with the view's lifecycle (CoreUtils.repeatOnLifecycle) rather than run once.
        CoreUtils.repeatOnLifecycle(fragment.viewLifecycleOwner) {
            load()
        }
    }
}
