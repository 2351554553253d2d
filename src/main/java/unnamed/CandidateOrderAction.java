/*
 * A one-argument callback for the candidate order override screen whose byte type picks one of two
 * jobs. Type 0 takes a RecyclerView.ViewHolder and starts dragging it through the fragment's
 * ItemTouchHelper. Any other type takes a CandidateOrderEvent, trims its text, numbers its
 * candidates by position, and writes text, mode and items into the view model's state flow. Both
 * paths return the Unit instance.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.recyclerview.widget.RecyclerView;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.obvino.markdownhelperkeyboard.candidate_order.ui.CandidateOrderOverrideFragment;

import java.util.ArrayList;

public final class CandidateOrderAction implements SingleArgFunction {
    /**
     * 0 means a drag request; any other value means a candidate order event. The argument to
     * invoke must match, or the cast throws.
     */
    public final byte type;
    public final CandidateOrderOverrideFragment fragment;

    public CandidateOrderAction(CandidateOrderOverrideFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte type = this.type;
        UnitValue unit = UnitValue.INSTANCE;
        CandidateOrderPayload candidateOrderPayload = null;
        CandidateOrderOverrideFragment candidateOrderOverrideFragment = this.fragment;
        switch (type) {
            case 0:
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
                // The helper is set up by the fragment later than construction; a drag before that
                // ends in a throw.
                ItemTouchHelper itemTouchHelper = candidateOrderOverrideFragment.itemTouchHelper;
                if (itemTouchHelper == null) {
                    ObjectEquality.throwUninitializedProperty("itemTouchHelper");
                    throw null;
                }
                itemTouchHelper.startDrag(viewHolder);
                break;
            default:
                CandidateOrderEvent candidateOrderEvent = (CandidateOrderEvent) obj;
                TextMacroEditorViewModel viewModel = candidateOrderOverrideFragment.getViewModel();
                ArrayList candidates = candidateOrderEvent.candidates;
                String trim = kotlin.text.StringsKt.trim((CharSequence) candidateOrderEvent.text).toString();
                // Blank text or an empty candidate list leaves the payload null, so the state is
                // not touched. Example: text "  ab " becomes "ab".
                if (trim.length() != 0 && !candidates.isEmpty()) {
                    CandidateOrderScope candidateOrderType = candidateOrderEvent.mode;
                    ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(candidates, 10));
                    int size = candidates.size();
                    int index = 0;
                    // Each candidate is paired with its position, so ["x", "y"] becomes (x, 0) and
                    // (y, 1). The negative-index check only fires if the counter overflows.
                    for (int i = 0; i < size; i++) {
                        Object item = candidates.get(i);
                        int nextIndex = index + 1;
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        arrayList.add(new CandidateOrderItem((String) item, index));
                        index = nextIndex;
                    }
                    candidateOrderPayload = new CandidateOrderPayload(trim, candidateOrderType, arrayList);
                }
                if (candidateOrderPayload != null) {
                    MutableStateFlow candidateFlow = viewModel.mutableState;
                    Object value;
                    // Compare-and-set loop: it rereads the current state and retries until no
                    // other writer changed it in between. This keeps concurrent updates to the
                    // other fields from being lost.
                    while (!candidateFlow.compareAndSet(value = candidateFlow.getValue(),
                            CandidateOrderUiState.copyWith((CandidateOrderUiState) value, candidateOrderPayload.text,
                                    candidateOrderPayload.mode, candidateOrderPayload.items, null, false, null, 24))) {
                    }
                }
                break;
        }
        return unit;
    }
}
