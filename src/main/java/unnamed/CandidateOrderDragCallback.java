/*
 * Lets the user reorder candidate-order items by dragging in a RecyclerView. Each move removes the
 * item at the dragged position, reinserts it at the target and publishes the new list into the
 * view model's state flow. Swipes do nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment;

import java.util.ArrayList;
import java.util.Collection;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CandidateOrderDragCallback extends ItemTouchCallbackBase {

    public final CandidateOrderOverrideFragment fragment;

    public CandidateOrderDragCallback(CandidateOrderOverrideFragment fragment) {
        super((byte) 0);
        this.fragment = fragment;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        recyclerView.getClass();
        viewHolder.getClass();
        TextMacroEditorViewModel viewModel = this.fragment.getViewModel();
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        Collection items = ((CandidateOrderUiState) viewModel.candidateState.source.getValue()).items;
        // getBindingAdapterPosition can return NO_POSITION (-1) or a stale index. Such moves leave
        // the state unchanged but still return true.
        if (from >= 0 && from < items.size() && to >= 0 && to < items.size()) {
            ArrayList reordered = new ArrayList<>(items);
            // Remove first, then insert at to: moving from 1 to 3 in [a, b, c, d] gives [a, c, d,
            // b].
            reordered.add(to, (CandidateOrderItem) reordered.remove(from));
            // Only the items field changes in the copy. Because compareAndSet reapplies it to the
            // latest value, concurrent changes to other fields are kept.
            MutableStateFlow state = viewModel.mutableState;
            Object value;
            // Retry until the state update is applied atomically
            while (!state.compareAndSet(value = state.getValue(), CandidateOrderUiState.copy((CandidateOrderUiState) value, null, null, reordered, null, false, null, 59))) {}
        }
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.getClass();
    }
}
