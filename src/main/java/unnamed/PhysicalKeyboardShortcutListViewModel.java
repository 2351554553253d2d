package unnamed;

import androidx.lifecycle.ViewModel;

/** The physical keyboard shortcut list's view model, over the shortcut repository (graph id 94). */
public final class PhysicalKeyboardShortcutListViewModel extends ViewModel {
    public final SettingRepository repository;

    public PhysicalKeyboardShortcutListViewModel(SettingRepository repository) {
        this.repository = repository;
    }
}
