/*
 * Holds one RecyclerView item view with no binding logic; VIEW_TYPE is 0.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public ItemViewHolder3(final View view) {
        super(view);
    }
}
