/*
 * Connects RecyclerView drag events to a FrequentSettingsEditFragment so the fragment does the
 * reordering. onMove asks the fragment to move the item; on success it sets the fragment's
 * orderChanged flag and refreshes views. clearView runs when the drag ends and saves the order
 * through saveOrder once, only if that flag is set. onSelectedChanged dims the dragged row, and
 * clearView restores full opacity.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.FrequentSettingsEditFragment;

/**
 * Reorders items by drag. Long-press drag and swipe are both off; drags start from the handle.
 */
public final class FrequentItemTouchCallback extends ItemTouchCallbackBase {
   public final FrequentSettingsEditFragment fragment;

   public FrequentItemTouchCallback(FrequentSettingsEditFragment fragment) {
      super((byte) 0);
      this.fragment = fragment;
   }

   @Override
   public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      super.clearView(recyclerView, viewHolder);
      viewHolder.itemView.setAlpha(1.0F);
      FrequentSettingsEditFragment fragment = this.fragment;
      // The flag is cleared before saving, so a second clearView without a new move saves nothing.
      if (fragment.orderChanged) {
         fragment.orderChanged = false;
         fragment.saveOrder();
         fragment.updateViews();
      }

   }

   @Override
   public final boolean isLongPressDragEnabled() {
      return false;
   }

   @Override
   public final boolean isItemViewSwipeEnabled() {
      return false;
   }

   @Override
   public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      int from = viewHolder.getBindingAdapterPosition();
      int to = target.getBindingAdapterPosition();
      // Either holder may report -1, meaning no adapter position; then no move is tried and false
      // is returned.
      if (from != -1 && to != -1) {
         FrequentSettingsEditFragment fragment = this.fragment;
         boolean moved = fragment.moveItem(from, to);
         if (moved) {
            fragment.orderChanged = true;
            fragment.updateViews();
         }

         return moved;
      } else {
         return false;
      }
   }

   @Override
   public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      // Swiping is off.
   }

   @Override
   public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      // For actionState 2 with a holder, the row gets alpha 0.92; other states leave it alone, and
      // clearView sets it back to 1.0.
      if (actionState == 2 && viewHolder != null) {
         View itemView = viewHolder.itemView;
         if (itemView != null) {
            itemView.setAlpha(0.92F);
            return;
         }
      }

   }
}
