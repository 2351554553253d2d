package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list adapter of a key's circular flick mappings (one CircularFlickMappingItem a row). A row's
 * action spinner (SelectionListener kind 0) hands a changed action to actionListener; its text field
 * (BindingTextWatcher kind 0) hands a changed output to onItemChanged. The rows' views are not in
 * the first commit, so the holder creation and binding stay with a subclass.
 */
public abstract class SlotAdapter extends ListAdapter<CircularFlickMappingItem, RecyclerView.ViewHolder> {
    public final SingleArgFunction actionListener;
    public final SingleArgFunction onItemChanged;

    public SlotAdapter(DiffUtil.ItemCallback<CircularFlickMappingItem> diffCallback, SingleArgFunction actionListener, SingleArgFunction onItemChanged) {
        super(diffCallback);
        this.actionListener = actionListener;
        this.onItemChanged = onItemChanged;
    }

    @Override
    public final CircularFlickMappingItem getItem(int position) {
        return super.getItem(position);
    }
}
