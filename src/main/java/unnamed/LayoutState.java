/*
 * Cursor for RecyclerView layout fill: holds the next adapter position and the direction to step,
 * and hands out views from the recycler or, when a scrap list is set, only from that list.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LayoutState {

    public boolean recycle;

    public int offset;

    public int available;

    public int currentPosition;

    public int layoutDirection;

    public int fillDirection;

    public int scrollingOffset;

    public int extraFillSpace;

    public int noRecycleSpace;

    public int lastScrollDelta;

    /**
     * When non-null, next serves views only from these holders and never asks the recycler.
     */
    public List scrapList;

    public boolean infinite;

    // Moves the current position to the closest scrapped view ahead of it, or to -1 if there is none.
    public final void assignPositionFromScrapList(View view) {
        int size = scrapList.size();
        View closestView = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            View itemView = ((RecyclerView.ViewHolder) scrapList.get(i)).itemView;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The view just returned is skipped, so the position moves past it.
            if (itemView != view) {
                RecyclerView.ViewHolder holder = layoutParams.viewHolder;
                if (!holder.isRemoved()) {
                    // Distance ahead in the layout direction: at position 5 with direction -1, an
                    // item at 3 gives 2 and one at 7 gives -2, which is behind and skipped.
                    int layoutPosition = (holder.getLayoutPosition() - currentPosition) * layoutDirection;
                    if (layoutPosition >= 0 && layoutPosition < closestDistance) {
                        closestView = itemView;
                        closestDistance = layoutPosition;
                        // Zero is the current position itself, so no closer item can exist.
                        if (layoutPosition == 0) {
                            break;
                        }
                    }
                }
            }
        }

        if (closestView == null) {
            // -1 marks that no scrapped item lies ahead.
            currentPosition = -1;
        } else {
            currentPosition = ((RecyclerView.LayoutParams) closestView.getLayoutParams()).viewHolder.getLayoutPosition();
        }
    }

    public final View next(androidx.recyclerview.widget.f recycler) {
        List list = this.scrapList;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                View itemView = ((RecyclerView.ViewHolder) this.scrapList.get(i)).itemView;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // A matching scrapped view is returned and the position jumps to the next
                // candidate; with no match the method returns null.
                if (!layoutParams.viewHolder.isRemoved() && currentPosition == layoutParams.viewHolder.getLayoutPosition()) {
                    this.assignPositionFromScrapList(itemView);
                    return itemView;
                }
            }
            return null;
        }
        // Without a scrap list, the recycler supplies the view at the position, which then steps
        // by the layout direction.
        View view = recycler.d(currentPosition);
        currentPosition += layoutDirection;
        return view;
    }
}
