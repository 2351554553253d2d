package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the custom zero-query list showing a record (a RecordItem), with its menu button. */
public final class RowViewHolder extends RecyclerView.ViewHolder {
    public final ZeroQueryRowBinding binding;

    public RowViewHolder(ZeroQueryRowBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
