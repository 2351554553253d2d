package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The cursor-move target pairs screen's view model: the pairs it shows (UiUpdateCollector kind 5
 * lists them). The reset dialog sets them back to the defaults through setPairs.
 */
public final class CursorMoveTargetPairsViewModel extends ViewModel {
    public final MutableStateFlow pairs = StateFlowKt.MutableStateFlow(Collections.emptyList());

    public final void setPairs(List pairs) {
        this.pairs.setValue(pairs);
    }
}
