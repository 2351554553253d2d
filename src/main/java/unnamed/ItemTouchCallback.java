/*
 * Drag-and-drop handler shared by several settings lists. The kind byte picks which list it
 * serves: 0 candidate tab order, 1 custom zero-query groups, 2 a ListAdapterHolder, 3 keyboard
 * selection, 4 Morse maps, 5 shortcuts, 6 text macros, and any other value the unit target
 * settings. Every branch casts the listener to the type for its kind without checking. onMove
 * reorders the backing data at each drag step, either through a view model or straight in the
 * fragment's list and adapter. clearView finishes the drop, refreshing or saving where a kind
 * needs it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.morse.MorseMapListFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.UnitTargetSettingsFragment;
import com.obvino.markdownhelperkeyboard.short_cut.ui.ShortcutSettingFragment;
import com.obvino.markdownhelperkeyboard.text_macro.ui.TextMacroEditorFragment;
import com.obvino.markdownhelperkeyboard.zeroquery.custom.ui.CustomZeroQueryGroupFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ItemTouchCallback extends ItemTouchCallbackBase {
    public final byte kind;
    /**
     * Owner of the list being reordered; its runtime type must match kind or the casts throw
     * ClassCastException.
     */
    public final Object listener;

    public ItemTouchCallback(Object obj, byte b) {
        super((byte) 0);
        this.kind = b;
        this.listener = obj;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only kinds 4 and 5 do extra work when a drop ends, and every kind first lets the base
        // class reset the row.
        switch (this.kind) {
            case 4:
                super.clearView(recyclerView, viewHolder);
                RecyclerView.Adapter adapter = ((MorseMapListFragment) this.listener).mapAdapter;
                if (adapter != null) {
                    // Rebinds every row once the drag ends, after onMove has already sent a move
                    // notification for each step.
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    // Throws when the adapter was never set, so control never continues past this
                    // call.
                    ObjectEquality.throwUninitialized("mapAdapter");
                    throw null;
                }
            case 5:
                super.clearView(recyclerView, viewHolder);
                // Undoes the 0.92 alpha that onSelectedChanged set when the drag began.
                viewHolder.itemView.setAlpha(1.0f);
                ShortcutSettingFragment shortcutSettingFragment = (ShortcutSettingFragment) this.listener;
                // Only onMove sets this flag, so a row that is picked up and dropped without
                // moving triggers no save. The flag is cleared before saving, so each drop saves
                // once.
                if (shortcutSettingFragment.isDragging) {
                    shortcutSettingFragment.isDragging = false;
                    shortcutSettingFragment.getViewModel().saveShortcuts();
                    return;
                }
                return;
            default:
                super.clearView(recyclerView, viewHolder);
                return;
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Kinds 0, 1, 2, 3, 5 and 6 never swipe; kind 4 and unknown kinds defer to the base class.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                return false;
            default:
                return super.isItemViewSwipeEnabled();
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        byte b = this.kind;
        // Kinds 0, 1, 3 and 5 never start a drag from a long press; the others defer to the base
        // class.
        if (b == 0 || b == 1 || b == 3 || b == 5) {
            return false;
        }
        return super.isLongPressDragEnabled();
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        Object obj = this.listener;
        switch (this.kind) {
            case 0: {
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                int bindingAdapterPosition2 = viewHolder2.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, meaning a holder has no current adapter
                // position, and the move is refused then.
                if (bindingAdapterPosition == -1 || bindingAdapterPosition2 == -1) {
                    return false;
                }
                CandidateTabOrderFragment candidateTabOrderFragment = (CandidateTabOrderFragment) obj;
                // Builds a mutable list from the current state's tabs and hands the swapped list
                // to updateOrder.
                ArrayList tabs = CollectionUtils.toMutableList(((CandidateTabState) candidateTabOrderFragment.getViewModel().uiState.flow.getValue()).tabs);
                // Exchanges the two rows. For example, tabs [A, B, C] dragged from row 0 to row 1
                // become [B, A, C].
                Collections.swap(tabs, bindingAdapterPosition, bindingAdapterPosition2);
                candidateTabOrderFragment.getViewModel().updateOrder(tabs);
                return true;
            }
            case 1: {
                CustomZeroQueryGroupViewModel viewModel = ((CustomZeroQueryGroupFragment) obj).getViewModel();
                int bindingAdapterPosition3 = viewHolder.getBindingAdapterPosition();
                int bindingAdapterPosition4 = viewHolder2.getBindingAdapterPosition();
                Collection items = ((CustomZeroQueryGroupState) viewModel.uiState.flow.getValue()).items;
                // Positions outside the list skip the update, yet the method still returns true.
                if (bindingAdapterPosition3 >= 0 && bindingAdapterPosition3 < items.size() && bindingAdapterPosition4 >= 0 && bindingAdapterPosition4 < items.size()) {
                    ArrayList reordered = new ArrayList<>(items);
                    // Removes the dragged item and inserts it at the target, shifting the items in
                    // between. For example, [A, B, C, D] moved from 0 to 2 becomes [B, C, A, D].
                    reordered.add(bindingAdapterPosition4, reordered.remove(bindingAdapterPosition3));
                    MutableStateFlow mutableStateFlow = viewModel.mutableState;
                    // Compare-and-set retry loop. Each pass builds the new state from the value
                    // just read, keeping its groupId and query, and stores it only if no other
                    // update replaced that value meanwhile; otherwise it reads again and retries.
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        CustomZeroQueryGroupState customZeroQueryGroupState = (CustomZeroQueryGroupState) value;
                        MutableStateFlow mutableStateFlow2 = mutableStateFlow;
                        if (mutableStateFlow2.compareAndSet(value, customZeroQueryGroupState.copy(customZeroQueryGroupState.groupId, reordered, customZeroQueryGroupState.query))) {
                            break;
                        } else {
                            mutableStateFlow = mutableStateFlow2;
                        }
                    }
                    // After the in-memory state changes, a task carrying the reordered list is
                    // launched in the view model's scope and runs asynchronously.
                    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), KeyboardDefaults.defaultSettings, null, new CoroutineTask2(viewModel, reordered, null, (byte) 9), 2);
                }
                return true;
            }
            case 2:
                // Passes the raw positions, including -1, to the holder and returns its answer as
                // the move result.
                return ((ListAdapterHolder) obj).moveItem(viewHolder.getBindingAdapterPosition(), viewHolder2.getBindingAdapterPosition());
            case 3: {
                int bindingAdapterPosition5 = viewHolder.getBindingAdapterPosition();
                int bindingAdapterPosition6 = viewHolder2.getBindingAdapterPosition();
                if (bindingAdapterPosition5 == -1 || bindingAdapterPosition6 == -1) {
                    return false;
                }
                KeyboardSelectionFragment keyboardSelectionFragment = (KeyboardSelectionFragment) obj;
                ArrayList keyboards = CollectionUtils.toMutableList(((KeyboardTabState) keyboardSelectionFragment.getViewModel().uiState.flow.getValue()).keyboards);
                Collections.swap(keyboards, bindingAdapterPosition5, bindingAdapterPosition6);
                keyboardSelectionFragment.getViewModel().updateOrder(keyboards);
                return true;
            }
            case 4: {
                MorseMapListFragment morseMapListFragment = (MorseMapListFragment) obj;
                ArrayList mutableList = morseMapListFragment.maps;
                int bindingAdapterPosition7 = viewHolder.getBindingAdapterPosition();
                int bindingAdapterPosition8 = viewHolder2.getBindingAdapterPosition();
                if (bindingAdapterPosition7 == -1 || bindingAdapterPosition8 == -1) {
                    return false;
                }
                // Same remove-and-insert reordering as kind 1, done in place on the fragment's
                // maps list.
                mutableList.add(bindingAdapterPosition8, mutableList.remove(bindingAdapterPosition7));
                RecyclerView.Adapter adapter = morseMapListFragment.mapAdapter;
                if (adapter == null) {
                    ObjectEquality.throwUninitialized("mapAdapter");
                    throw null;
                }
                // Reports only this step to the adapter; the full refresh waits for clearView.
                adapter.notifyItemMoved(bindingAdapterPosition7, bindingAdapterPosition8);
                SettingsRepository settings = morseMapListFragment.createRepository();
                ArrayList arrayList = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(mutableList, 10));
                for (Object morseMap : mutableList) {
                    arrayList.add(((MorseMap) morseMap).id);
                }
                // Every drag step saves at once, passing the map ids in their new order together
                // with the enabled ids read from a second repository instance.
                settings.enableMaps(arrayList, morseMapListFragment.createRepository().getEnabledMapIds());
                return true;
            }
            case 5: {
                ShortcutSettingFragment shortcutSettingFragment = (ShortcutSettingFragment) obj;
                int bindingAdapterPosition9 = viewHolder.getBindingAdapterPosition();
                int bindingAdapterPosition10 = viewHolder2.getBindingAdapterPosition();
                if (bindingAdapterPosition9 == -1 || bindingAdapterPosition10 == -1) {
                    return false;
                }
                // The view model performs the move, and the flag tells clearView to save once the
                // drop ends.
                shortcutSettingFragment.getViewModel().moveItem(bindingAdapterPosition9, bindingAdapterPosition10);
                shortcutSettingFragment.isDragging = true;
                return true;
            }
            case 6: {
                int bindingAdapterPosition11 = viewHolder.getBindingAdapterPosition();
                int bindingAdapterPosition12 = viewHolder2.getBindingAdapterPosition();
                // Positions, including -1, go unchecked to the view model, whose boolean becomes
                // the move result.
                return ((TextMacroEditorFragment) obj).getViewModel().moveItem(bindingAdapterPosition11, bindingAdapterPosition12);
            }
            default: {
                UnitTargetSettingsFragment unitTargetSettingsFragment = (UnitTargetSettingsFragment) obj;
                ListAdapterHolder listAdapterHolder = unitTargetSettingsFragment.adapter;
                if (listAdapterHolder == null) {
                    ObjectEquality.throwUninitialized("adapter");
                    throw null;
                }
                int bindingAdapterPosition13 = viewHolder.getBindingAdapterPosition();
                int bindingAdapterPosition14 = viewHolder2.getBindingAdapterPosition();
                ArrayList arrayList2 = (ArrayList) listAdapterHolder.items;
                // Requires both positions in range and distinct; otherwise nothing moves.
                if (bindingAdapterPosition13 >= 0 && bindingAdapterPosition13 < arrayList2.size() && bindingAdapterPosition14 >= 0 && bindingAdapterPosition14 < arrayList2.size() && bindingAdapterPosition13 != bindingAdapterPosition14) {
                    Collections.swap(arrayList2, bindingAdapterPosition13, bindingAdapterPosition14);
                    listAdapterHolder.notifyItemMoved(bindingAdapterPosition13, bindingAdapterPosition14);
                }
                // Saves even when the positions were rejected, and this branch returns true in
                // every case.
                unitTargetSettingsFragment.saveCategory();
                return true;
            }
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // Action state 2 is ItemTouchHelper's drag state. Only kind 5 dims the lifted row, and the
        // base implementation is not called here.
        if (this.kind == 5 && i == 2 && viewHolder != null) {
            View view = viewHolder.itemView;
            if (view != null) {
                view.setAlpha(0.92f);
            }
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swipes are ignored.
    }
}
