package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.Collections;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The zero-query group screen's view model: the entries repository and the screen's state (the
 * group's key, its candidates and the search text), empty until the screen fills it.
 */
public final class CustomZeroQueryGroupViewModel extends ViewModel {
    public final EntrySyncer repository;
    public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(new CustomZeroQueryGroupState("", Collections.emptyList(), ""));
    public final StateFlowHolder uiState = new StateFlowHolder(this.mutableState);

    public CustomZeroQueryGroupViewModel(EntrySyncer repository) {
        this.repository = repository;
    }
}
