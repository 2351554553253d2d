package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The keyboard selection screen: the keyboards in their switch order and the edit mode. Edits
 * change the shown list; leaving edit mode stores it (KeyboardSelectionMenuProvider).
 */
public final class KeyboardSelectionViewModel extends ViewModel {
    public final MutableStateFlow editState = StateFlowKt.MutableStateFlow(new KeyboardTabState(PreferenceStore.keyboardTypes(), false));
    /** The screen state; its readers name it uiState, stateHolder or tabs. */
    public final StateFlowHolder uiState = new StateFlowHolder(FlowKt.asStateFlow(this.editState));
    public final StateFlowHolder stateHolder = this.uiState;
    public final StateFlowHolder tabs = this.uiState;

    /** Shows these keyboards, in this order. */
    public final void updateKeyboards(List keyboards) {
        while (true) {
            Object value = this.editState.getValue();
            if (this.editState.compareAndSet(value, KeyboardTabState.copyWith((KeyboardTabState) value, new ArrayList(keyboards), false, 2))) {
                return;
            }
        }
    }

    /** A drag's new order. */
    public final void updateOrder(List keyboards) {
        updateKeyboards(keyboards);
    }
}
