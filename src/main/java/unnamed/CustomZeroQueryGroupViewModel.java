package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** State of one custom zero-query group screen. */
public final class CustomZeroQueryGroupViewModel extends ViewModel {
    public final MutableStateFlow<CustomZeroQueryGroupState> mutableState;
    public final StateFlowHolder uiState;

    /** The group is the fragment's "lookupKey" argument, which the handle holds. */
    public CustomZeroQueryGroupViewModel(SavedStateHandle savedState) {
        String groupId = savedState.get("lookupKey");
        this.mutableState = StateFlowKt.MutableStateFlow(new CustomZeroQueryGroupState(groupId != null ? groupId : "", Collections.emptyList(), ""));
        this.uiState = new StateFlowHolder(this.mutableState);
    }
}
