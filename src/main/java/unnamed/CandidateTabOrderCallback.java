/*
 * Handles two callbacks from the candidate tab order screen, chosen by kind. Kind 0 receives a
 * list row and starts dragging it, but only while the view model's state allows reordering. Any
 * other kind receives an index and removes that tab through a copied list. Both read the current
 * state straight from the view model's state flow and return Unit.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment;

import java.util.ArrayList;
import kotlin.Unit;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class CandidateTabOrderCallback implements SingleArgFunction {
    public final CandidateTabOrderFragment fragment;
    /**
     * Any value other than 0 falls to the removal branch.
     */
    public final byte kind;

    public CandidateTabOrderCallback(CandidateTabOrderFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                RecyclerView.ViewHolder gVar = (RecyclerView.ViewHolder) obj;
                gVar.getClass();
                CandidateTabOrderFragment fragment = this.fragment;
                // When reordering is off, the drag request is ignored and no error is raised.
                if (((CandidateTabState) fragment.getViewModel().state.stateFlow.getValue()).reorderEnabled) {
                    ItemTouchHelper itemTouchHelper = fragment.itemTouchHelper;
                    if (itemTouchHelper != null) {
                        itemTouchHelper.startDrag(gVar);
                        break;
                    } else {
                        // Dragging while itemTouchHelper is still unset is treated as an
                        // uninitialized-property error.
                        ObjectEquality.throwUninitialized("itemTouchHelper");
                        throw null;
                    }
                }
                break;
            default:
                int intValue = ((Integer) obj).intValue();
                CandidateTabOrderFragment fragment2 = this.fragment;
                // Works on a copy, so the state list is unchanged until setTabs publishes the new
                // one.
                ArrayList tabs = CollectionUtils.copyList(((CandidateTabState) fragment2.getViewModel().state.stateFlow.getValue()).tabs);
                // The last remaining tab is never removed.
                if (tabs.size() > 1) {
                    // Removes by position, so the index must be within the copied list.
                    tabs.remove(intValue);
                    fragment2.getViewModel().setTabs(tabs);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
