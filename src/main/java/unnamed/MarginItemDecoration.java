/*
 * Adds horizontal spacing to RecyclerView items and no vertical spacing. The first item gets
 * startMargin on the left and the others get endMargin. Only the last item gets a right inset,
 * equal to startMargin.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MarginItemDecoration extends RecyclerView.ItemDecoration {
    public final int startMargin;
    public final int endMargin;

    public MarginItemDecoration(int i, int i2) {
        this.startMargin = i;
        this.endMargin = i2;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State recyclerState) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        // A view with no holder gets position -1, which leads to zero insets, as does an empty
        // item count.
        int absoluteAdapterPosition = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        // Example with start 16, end 8 and 3 items: item 0 gives (16, 0, 0, 0), item 1 gives (8,
        // 0, 0, 0), item 2 gives (8, 0, 16, 0). A single item gets 16 on both sides.
        int b = recyclerState.getItemCount();
        // the first item gets startMargin on the left, the others endMargin; the last item gets startMargin on the right
        rect.set((absoluteAdapterPosition == -1 || b <= 0) ? new Rect() : new Rect(absoluteAdapterPosition == 0 ? this.startMargin : this.endMargin, 0, absoluteAdapterPosition != b + (-1) ? 0 : this.startMargin, 0));
    }
}
