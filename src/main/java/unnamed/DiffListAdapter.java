package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/** The list adapters of the app: RecyclerView's ListAdapter, which diffs each submitted list with the given callback. */
public abstract class DiffListAdapter extends ListAdapter {

    protected DiffListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
