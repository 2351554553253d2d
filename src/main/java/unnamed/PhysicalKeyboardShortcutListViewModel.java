package unnamed;

import androidx.lifecycle.ViewModel;

/** The physical keyboard shortcut screens' view model: the shortcut repository that they edit. */
public final class PhysicalKeyboardShortcutListViewModel extends ViewModel {
    public final SettingRepository repository;

    public PhysicalKeyboardShortcutListViewModel(SettingRepository repository) {
        this.repository = repository;
    }
}
