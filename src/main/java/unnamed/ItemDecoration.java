package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base decoration whose hooks all do nothing by default; subclasses override only the hooks they
 * need.
 */
public abstract class ItemDecoration {
    public void onDraw(Canvas canvas, RecyclerView parent) {
    }

    public void onDrawOver(Canvas canvas, RecyclerView parent,
                           RecyclerView.State state) {
    }

    /**
     * Sets all four fields of <code>outRect</code> to zero, so the item gets no offsets.
     */
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // The item's layout position is read but not used.
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // All four sides are written, so nothing left in outRect from earlier survives.
        outRect.set(0, 0, 0, 0);
    }
}
