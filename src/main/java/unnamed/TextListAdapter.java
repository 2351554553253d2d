/*
 * Shows a list of arbitrary items, one TextView row each, with the row text taken from the label
 * function. DiffUtil compares old and new lists by equals, so submit only rebinds rows whose items
 * changed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** A list of items shown as one line of text each; a click hands the item to onClick, a long click (where given) to onLongClick. */
public final class TextListAdapter extends DiffListAdapter {
    private final Function1 label;
    private final Function1 onClick;
    private Function1 onLongClick;

    /**
     * The two-argument form leaves onLongClick null, and rows then get no long-click listener.
     */
    public TextListAdapter(Function1 label, Function1 onClick, Function1 onLongClick) {
        this(label, onClick);
        this.onLongClick = onLongClick;
    }

    public TextListAdapter(Function1 label, Function1 onClick) {
        // Item identity and content both rest on equals. Two equal items count as one unchanged
        // item, so a changed item is treated as a removal plus an insert rather than an update.
        super(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return oldItem.equals(newItem);
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.label = label;
        this.onClick = onClick;
    }

    /** Shows a new list. */
    public void submit(List items) {
        submitList(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // The 12 dp padding is converted to pixels; at density 2.0 it becomes 24 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        ((TextView) holder.itemView).setText(String.valueOf(label.invoke(item)));
        holder.itemView.setOnClickListener(v -> onClick.invoke(item));
        // Returning true consumes the long press, so it is not also handled as a click.
        if (onLongClick != null) holder.itemView.setOnLongClickListener(v -> { onLongClick.invoke(item); return true; });
    }
}
