package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The candidate tab order screen: the tabs in their stored order. A drag's step, or setTabs, shows
 * the order and stores it under "candidate_tab_order".
 */
public final class CandidateTabOrderViewModel extends ViewModel {
    public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(new CandidateTabState(PreferenceStore.getTabs(), true));
    /** The screen state; its readers name it uiState, state or stateHolder. */
    public final StateFlowHolder uiState = new StateFlowHolder(FlowKt.asStateFlow(this.mutableState));
    public final StateFlowHolder state = this.uiState;
    public final StateFlowHolder stateHolder = this.uiState;

    /** Shows and stores the tabs. */
    public final void setTabs(List tabs) {
        updateOrder(tabs);
    }

    /** Shows the tabs in this order and stores it, so the order that a drag drops is the one stored. */
    public final void updateOrder(List tabs) {
        CandidateTabState current = (CandidateTabState) this.mutableState.getValue();
        this.mutableState.setValue(new CandidateTabState(new ArrayList(tabs), current.enabled));
        saveOrder();
    }

    /** Stores the shown order. */
    public final void saveOrder() {
        ArrayList<String> names = new ArrayList<>();
        for (Object tab : ((CandidateTabState) this.mutableState.getValue()).tabs) {
            names.add(((Enum) tab).name());
        }
        PreferenceStore.edit().putString("candidate_tab_order", String.join(",", names)).apply();
    }
}
