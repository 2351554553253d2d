package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the custom zero-query list showing a group (a CustomZeroQueryGroup), with its menu button. */
public final class RowViewHolder2 extends RecyclerView.ViewHolder {
    public final ZeroQueryRowBinding binding;

    public RowViewHolder2(ZeroQueryRowBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
