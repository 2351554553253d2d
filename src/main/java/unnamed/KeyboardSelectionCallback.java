/*
 * Single-argument callback bound to a KeyboardSelectionFragment, with kind choosing between two
 * behaviors. Kind 0 receives a RecyclerView row and starts a drag on it only when the view model's
 * current state allows reordering. Any other kind receives an index and removes that keyboard from
 * a list built from the state's keyboards, then hands the list to the view model. Both return
 * Unit.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;

import java.util.ArrayList;

import kotlin.Unit;

public final class KeyboardSelectionCallback implements SingleArgFunction {
    public final byte kind;
    public final KeyboardSelectionFragment target;

    public KeyboardSelectionCallback(KeyboardSelectionFragment keyboardSelectionFragment, byte b) {
        this.kind = b;
        this.target = keyboardSelectionFragment;
    }

    @Override // unnamed.SingleArgFunction
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        KeyboardSelectionFragment keyboardSelectionFragment = this.target;
        switch (b) {
            case 0:
                RecyclerView.ViewHolder gVar = (RecyclerView.ViewHolder) obj;
                // Rejects a null holder with NullPointerException before it is used.
                gVar.getClass();
                if (((KeyboardTabState) keyboardSelectionFragment.getViewModel().stateHolder.state.getValue()).reorderEnabled) {
                    ItemTouchHelper itemTouchHelper = keyboardSelectionFragment.itemTouchHelper;
                    if (itemTouchHelper != null) {
                        itemTouchHelper.startDrag(gVar);
                    } else {
                        // An unassigned itemTouchHelper is reported as an uninitialized property,
                        // and this branch ends in an exception rather than returning.
                        ObjectEquality.throwUninitializedProperty("itemTouchHelper");
                        throw null;
                    }
                }
                return unit;
            default:
                int intValue = ((Integer) obj).intValue();
                // Removal is done on the ArrayList returned by toArrayList, which is then
                // submitted through updateKeyboards rather than edited inside the state.
                ArrayList p1 = CollectionUtils.toArrayList(((KeyboardTabState) keyboardSelectionFragment.getViewModel().stateHolder.state.getValue()).keyboards);
                // The last remaining keyboard is never removed: with a single entry, nothing
                // changes and the view model is not updated. An out-of-range index throws
                // IndexOutOfBoundsException from remove.
                if (p1.size() > 1) {
                    p1.remove(intValue);
                    keyboardSelectionFragment.getViewModel().updateKeyboards(p1);
                }
                return unit;
        }
    }
}
