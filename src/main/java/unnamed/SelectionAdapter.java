package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows can be shown in selection mode. The split layout switches the mode on
 * while the list sits in the overlay and rebinds every row when it changes.
 */
public abstract class SelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public boolean selectionMode;
}
