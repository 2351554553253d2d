package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.room.coroutines.FlowUtil;

import kotlinx.coroutines.flow.Flow;

/** The physical keyboard shortcut screens' view model: the shortcut repository that they edit. */
public final class PhysicalKeyboardShortcutListViewModel extends ViewModel {
    public final SettingRepository repository;
    /** Every shortcut in sort order (DispatchFunction kind 26), read again on each table change. */
    public final Flow uiState;

    public PhysicalKeyboardShortcutListViewModel(SettingRepository repository) {
        this.repository = repository;
        this.uiState = FlowUtil.createFlow(repository.settingDao.database, false, new String[]{"physical_keyboard_shortcut_items"}, new DispatchFunction((byte) 26));
    }
}
