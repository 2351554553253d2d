package unnamed;

import android.view.View;

/**
 * Adds no state or behaviour beyond the view passed to the superclass.
 */
public final class ItemViewHolder3 extends androidx.recyclerview.widget.g {
    public static final int VIEW_TYPE = 0;

    public ItemViewHolder3(final View view) {
        super(view);
    }
}
