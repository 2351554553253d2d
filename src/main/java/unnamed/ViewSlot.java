package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Where a view stood before it was moved: its parent, its index there and its layout params, so
 * it can be put back in the same place. Slots are put back in index order (KeyComparator kind 5).
 */
public final class ViewSlot {
    public final View view;
    public final ViewGroup parent;
    public final int index;
    public final ViewGroup.LayoutParams layoutParams;

    public ViewSlot(View view, ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
        this.view = view;
        this.parent = parent;
        this.index = index;
        this.layoutParams = layoutParams;
    }
}
