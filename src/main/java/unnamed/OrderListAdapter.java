package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * An ordered list of entries (candidate tabs, keyboards) that can be reordered and shortened.
 * While flag is set each row shows a drag handle and, where the screen gives onDelete, a delete button. updateItems hands a whole
 * new order to the screen, which stores it and submits it back.
 */
public final class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items = new ArrayList();
    /** Whether the rows can be dragged and deleted. */
    public boolean flag;
    private final Function1 label;
    public final Function1 onDragStart;
    public final Function1 onDelete;
    private final Function1 onUpdate;

    public OrderListAdapter(Function1 label, Function1 onDragStart, Function1 onDelete, Function1 onUpdate) {
        this.label = label;
        this.onDragStart = onDragStart;
        this.onDelete = onDelete;
        this.onUpdate = onUpdate;
    }

    /** Shows a new list: a row that only moved (a drag's step) is reported as a move, so it keeps its holder and the drag goes on. */
    public void submit(List newItems) {
        List old = new ArrayList(this.items);
        this.items.clear();
        this.items.addAll(newItems);
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return items.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return old.get(oldPosition).equals(items.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return true;
            }
        }).dispatchUpdatesTo(this);
    }

    /** Asks the screen to store this order. */
    public void updateItems(List newItems) {
        this.onUpdate.invoke(newItems);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return dragRow(parent, android.R.drawable.ic_menu_sort_by_size);
    }

    /** A row of a reorderable list: a drag handle with the given icon, a text, a delete button. */
    public static RecyclerView.ViewHolder dragRow(ViewGroup parent, int handleIcon) {
        Context context = parent.getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        ImageView handle = new ImageView(context);
        handle.setImageResource(handleIcon);
        row.addView(handle);
        TextView text = new TextView(context);
        text.setPadding(padding, 0, padding, 0);
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1f));
        ImageButton delete = new ImageButton(context);
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        delete.setBackground(null);
        row.addView(delete);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        View handle = row.getChildAt(0);
        ((TextView) row.getChildAt(1)).setText(String.valueOf(this.label.invoke(this.items.get(position))));
        View delete = row.getChildAt(2);
        handle.setVisibility(this.flag ? View.VISIBLE : View.GONE);
        delete.setVisibility(this.flag && this.onDelete != null ? View.VISIBLE : View.GONE);
        handle.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                this.onDragStart.invoke(holder);
            }
            return false;
        });
        delete.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                this.onDelete.invoke(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
