/*
 * A RecyclerView view holder that keeps a list presenter and the item's view binding, using the
 * binding's root as the item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ListPresenter presenter;
    public final SettingsBinding binding;

    public ItemViewHolder(ListPresenter listPresenter, SettingsBinding itemBinding) {
        super(itemBinding.root);
        this.presenter = listPresenter;
        this.binding = itemBinding;
    }
}
