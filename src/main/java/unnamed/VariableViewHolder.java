package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A row of VariableAdapter: the bound views of item_text_macro_variable and the adapter it belongs to. */
public final class VariableViewHolder extends RecyclerView.ViewHolder {
    public final VariableAdapter adapter;
    public final SettingsBinding binding;

    public VariableViewHolder(VariableAdapter adapter, SettingsBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
