/*
 * Supports drag-to-reorder for a list of keyboard layouts. While a row is dragged, onMove reorders
 * a copy of the adapter's current list and resubmits it. When the drag ends, clearView collects
 * the layout ids in the new order and launches a coroutine on the fragment's view model to save
 * them. Long-press drag and swipe are disabled, so a drag must be started explicitly.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;
import com.obvino.markdownhelperkeyboard.custom_keyboard.ui.KeyboardListFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KeyboardDragCallback extends ItemTouchCallbackBase {
    public final KeyboardViewModel adapter;
    public final KeyboardListFragment fragment;

    public KeyboardDragCallback(KeyboardViewModel keyboardViewModel, KeyboardListFragment keyboardListFragment) {
        super((byte) 0);
        this.adapter = keyboardViewModel;
        this.fragment = keyboardListFragment;
    }

    public final boolean isLongPressDragEnabled() {
        return false;
    }

    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        int bindingAdapterPosition2 = target.getBindingAdapterPosition();
        // NO_POSITION (-1) marks a holder not bound to data, and moving onto the same position
        // changes nothing; in both cases false tells the helper that no move happened.
        if (bindingAdapterPosition == -1 || bindingAdapterPosition2 == -1 || bindingAdapterPosition == bindingAdapterPosition2) {
            return false;
        }
        KeyboardViewModel keyboardViewModel = this.adapter;
        List list = keyboardViewModel.differ.getCurrentList();
        // The change is made on a copy that is then submitted; for example, moving position 0 to 2
        // in [A, B, C] removes A and inserts it at 2, giving [B, C, A].
        ArrayList reordered = new ArrayList(list);
        reordered.add(bindingAdapterPosition2, (CustomKeyboardLayout) reordered.remove(bindingAdapterPosition));
        keyboardViewModel.submitList(reordered);
        return true;
    }

    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is not used.
    }

    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        List list = this.adapter.differ.getCurrentList();
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Only the layout ids are kept, in current display order.
            arrayList.add(Long.valueOf(((CustomKeyboardLayout) it.next()).getLayoutId()));
        }
        // Persist the new order of layout ids.
        RepositoryViewModel viewModel = this.fragment.getViewModel();
        // Saving happens once per finished drag rather than on every onMove step; CoroutineTask2
        // with kind 28 receives the view model and the ordered id list.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CoroutineTask2(viewModel, arrayList, null, (byte) 28), 3);
    }
}
