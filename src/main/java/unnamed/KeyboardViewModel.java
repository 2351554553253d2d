/*
 * Shows the current list of custom keyboard layouts and turns row gestures into callbacks.
 * submitList hands a new list to the AsyncListDiffer, which compares it with the old one and
 * notifies this adapter of the changes. getItemCount and onBindViewHolder both read the differ's
 * current list, so the rows match the last list it applied. Each bind sets the row's name and its
 * three listeners.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The keyboard list's adapter: one row per custom layout (drag handle, name, delete button). A
 * pressed handle goes to itemCallback (KeyboardActionCallback), a tapped row to onClick, the delete
 * button to onDelete.
 */
public final class KeyboardViewModel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Object itemCallback;
    private final Function1 onClick;
    private final Function1 onDelete;

    /** The layouts listed, as the last submit gave them (UiUpdateCollector kind 13, KeyboardDragCallback). */
    public final AsyncListDiffer differ = new AsyncListDiffer(this, new DiffUtil.ItemCallback<CustomKeyboardLayout>() {
        @Override
        public boolean areItemsTheSame(CustomKeyboardLayout oldItem, CustomKeyboardLayout newItem) {
            // Rows are matched by layout id, so a renamed layout keeps its row and is only
            // rebound, because equals then reports changed contents.
            return oldItem.getLayoutId() == newItem.getLayoutId();
        }

        @Override
        public boolean areContentsTheSame(CustomKeyboardLayout oldItem, CustomKeyboardLayout newItem) {
            return oldItem.equals(newItem);
        }
    });

    public KeyboardViewModel(Object itemCallback, Function1 onClick, Function1 onDelete) {
        this.itemCallback = itemCallback;
        this.onClick = onClick;
        this.onDelete = onDelete;
    }

    public final void submitList(List items) {
        // The differ keeps the submitted list as its current one, so the caller should not change
        // that list afterwards.
        differ.submitList(items);
    }

    public final void submit(List items) {
        submitList(items);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OrderListAdapter.dragRow(parent, com.emysti.edou.R.drawable.ic_drag_handle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomKeyboardLayout layout = (CustomKeyboardLayout) differ.getCurrentList().get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        // Children 0, 1 and 2 are the drag handle, the name and the delete button; the listeners
        // are set again on each bind, so a recycled row reports the layout it now shows.
        row.getChildAt(0).setOnTouchListener(new SwitchingTouchListener(this, holder, (byte) 7));
        ((TextView) row.getChildAt(1)).setText(layout.getName());
        row.setOnClickListener(v -> onClick.invoke(layout));
        row.getChildAt(2).setOnClickListener(v -> onDelete.invoke(layout));
    }
}
