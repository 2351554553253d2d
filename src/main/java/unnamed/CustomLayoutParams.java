package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item layout params that also carry a StaggeredSpan. The constructors only forward to
 * RecyclerView.LayoutParams, and layoutInfo starts as null.
 */
public final class CustomLayoutParams extends RecyclerView.LayoutParams {
    public StaggeredSpan layoutInfo;

    public CustomLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public CustomLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public CustomLayoutParams(int width, int height) {
        super(width, height);
    }
}
