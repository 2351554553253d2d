package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The shortcut toolbar screen's view model: the toolbar's actions as uiState (a ViewModelHolder),
 * kept current from the shortcut repository, and the events that the screen reacts to.
 */
public final class ShortcutViewModel extends ViewModel {
    public final DefaultSource repository;
    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(new ViewModelHolder());
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public ShortcutViewModel(DefaultSource repository) {
        this.repository = repository;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, null, new ShortcutViewModelTask(this, null, (byte) 0), 3);
    }

    /** Shows the stored shortcuts (the repository's actions) as the toolbar's actions. */
    public final void update(List items) {
        this.uiState.setValue(new ViewModelHolder(new ArrayList(items)));
    }

    /** Shows the given actions; saveShortcuts stores them. */
    public final void updateShortcuts(List shortcuts) {
        this.uiState.setValue(new ViewModelHolder(shortcuts));
    }

    /** Moves one action from one position to another, shifting the ones between. */
    public final void moveItem(int from, int to) {
        ArrayList shortcuts = new ArrayList(((ViewModelHolder) this.uiState.getValue()).shortcuts);
        shortcuts.add(to, shortcuts.remove(from));
        this.uiState.setValue(new ViewModelHolder(shortcuts));
    }

    /** Stores the shown actions as the shortcut list. */
    public final void saveShortcuts() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, null, new ShortcutViewModelTask(this, null, (byte) 2), 3);
    }
}
