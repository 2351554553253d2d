/*
 * Holds the list screen's state in a MutableStateFlow, exposed through a StateFlowHolder and
 * starting with an empty list and a false flag.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ListViewModel extends CloseableStore {

    public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new ListUiState(EmptyLists.INSTANCE, false));
    public final StateFlowHolder state = new StateFlowHolder(this.stateFlow);

    public final void updateList(ArrayList items) {
        MutableStateFlow stateFlow = this.stateFlow;
        Object current;
        Object next;
        // The read, copy and compare steps repeat until compareAndSet succeeds, so an update made
        // concurrently on another thread is not overwritten.
        do {
            current = stateFlow.getValue();
            next = ListUiState.copy((ListUiState) current, items, false, 2);
        } while (!stateFlow.compareAndSet(current, next));
    }
}
