/*
 * RecyclerView view holder built on a SettingsBinding's root view; it keeps the binding and an
 * ItemClickHandler for use when an item is bound.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class KeyboardItemViewHolder extends RecyclerView.ViewHolder {
    public final SettingsBinding binding;
    public final ItemClickHandler listener;

    public KeyboardItemViewHolder(ItemClickHandler listener, SettingsBinding binding) {
        super(binding.root);
        this.listener = listener;
        this.binding = binding;
    }
}
