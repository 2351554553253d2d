/*
 * RecyclerView item decoration that spreads a fixed spacing across grid spans. Each gap between
 * neighbours totals one spacing, and the outer edges get a full spacing. It only adjusts offsets
 * when the layout manager is a GridLayoutManager. kind chooses the behaviour: kind 0 handles only
 * horizontal (orientation 0) grids, and every other kind also handles vertical grids. Items
 * without an adapter position get zero offsets.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends ItemDecoration {
   public final int spanCount;
   public final int spacing;
   public final byte kind;

   public GridSpacingItemDecoration(int spanCount, int spacing, byte kind) {
      this.kind = kind;
      this.spanCount = spanCount;
      this.spacing = spacing;
   }

   @Override
   public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
      byte kind = this.kind;
      int spanCount = this.spanCount;
      int spacing = this.spacing;
      // These getClass calls throw NullPointerException when rect, view or state is null, so they
      // act as null checks.
      rect.getClass();
      view.getClass();
      state.getClass();
      switch (kind) {
         case 0:
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            // A missing holder or a negative position, such as -1 for an item no longer bound to
            // the adapter, leads to all-zero offsets.
            int absoluteAdapterPosition = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
            if (absoluteAdapterPosition < 0) {
               rect.set(0, 0, 0, 0);
               return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Other layout managers leave the rect exactly as passed in.
            LinearLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
            if (gridLayoutManager != null) {
               ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
               layoutParams.getClass();
               GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;
               if (gridLayoutManager.getOrientation() == 0) {
                  int spanIndex = lp.getSpanIndex();
                  // position / spanCount gives the column index. With spanCount 3, position 4
                  // falls in column 1, so only positions 0 to 2 receive the leading left spacing.
                  int column = absoluteAdapterPosition / spanCount;
                  // Splits the spacing by span so neighbouring items add up to one spacing. With
                  // spanCount 3 and spacing 12, span 0 gets top 12 and bottom 4, span 1 gets top 8
                  // and bottom 8, and span 2 gets top 4 and bottom 12. The gap between span 0 and
                  // span 1 is therefore 4 + 8 = 12.
                  rect.top = spacing - ((spanIndex * spacing) / spanCount);
                  rect.bottom = ((spanIndex + 1) * spacing) / spanCount;
                  if (column == 0) {
                     rect.left = spacing;
                  }
                  // Every column gets a full right spacing, so the gap between columns is one
                  // spacing.
                  rect.right = spacing;
               }
            }
            return;
         default:
            RecyclerView.ViewHolder holder2 = recyclerView.getChildViewHolder(view);
            int absoluteAdapterPosition2 = holder2 != null ? holder2.getAbsoluteAdapterPosition() : -1;
            if (absoluteAdapterPosition2 < 0) {
               rect.set(0, 0, 0, 0);
               return;
            }
            // When the orientation is not 0, the rect is left as passed in.
            RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
            LinearLayoutManager gridLayoutManager2 = layoutManager2 instanceof GridLayoutManager ? (GridLayoutManager) layoutManager2 : null;
            if (gridLayoutManager2 != null) {
               ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
               layoutParams2.getClass();
               GridLayoutManager.LayoutParams lp2 = (GridLayoutManager.LayoutParams) layoutParams2;
               int orientation = gridLayoutManager2.getOrientation();
               int spanIndex2 = lp2.getSpanIndex();
               if (orientation == 0) {
                  int column2 = absoluteAdapterPosition2 / spanCount;
                  rect.top = spacing - ((spanIndex2 * spacing) / spanCount);
                  rect.bottom = ((spanIndex2 + 1) * spacing) / spanCount;
                  if (column2 == 0) {
                     rect.left = spacing;
                  }
                  rect.right = spacing;
                  return;
               }
               // Vertical case: the same span split is applied to left and right. With spanCount 2
               // and spacing 10, span 0 gets left 10 and right 5, and span 1 gets left 5 and right
               // 10.
               rect.left = spacing - ((spanIndex2 * spacing) / spanCount);
               rect.right = ((spanIndex2 + 1) * spacing) / spanCount;
               // Only the first row, positions below spanCount, gets the top spacing. Every row
               // gets a full bottom spacing.
               if (absoluteAdapterPosition2 < spanCount) {
                  rect.top = spacing;
               }
               rect.bottom = spacing;
               return;
            }
            return;
      }
   }
}
