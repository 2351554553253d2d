/*
 * Collects the view model's uiState into a UiUpdateCollector, either directly when mode is 0 or,
 * for any other mode, through a mode-0 observer run inside CoreUtils.repeatOnLifecycle.
 */
package unnamed

import com.obvino.markdownhelperkeyboard.physical_keyboard.shortcut.ui.PhysicalKeyboardShortcutListFragment

class PhysicalKeyboardShortcutListObserver(private val f: PhysicalKeyboardShortcutListFragment, private val mode: Int) {

    suspend fun observeModel() {

        f.viewModel

            .uiState

            .collect(UiUpdateCollector(f, 19))

    }

    suspend fun observeOnLifecycle() {

        CoreUtils.repeatOnLifecycle(f) {

            PhysicalKeyboardShortcutListObserver(f, 0)

                .observeModel()

        }

    }

    suspend fun run() {

        if (mode == 0) observeModel() else observeOnLifecycle()

    }

}
