/*
 * Lists delete-key flick targets as padded TextView rows and keeps its own copy of the submitted
 * list. A tap or long tap passes that row's target to the matching callback.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The rows of the delete-key flick targets: a tap hands the target to onEdit, a long tap hands it
 * to onDelete.
 */
public final class DeleteKeyFlickTargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final List<DeleteKeyFlickTarget> items = new ArrayList<>();

    public DeleteKeyFlickTargetAdapter(Function1 onEdit, Function1 onDelete) {
        this.onEdit = onEdit;
        this.onDelete = onDelete;
    }

    /** Shows list in place of the targets shown before. */
    public final void submit(List<DeleteKeyFlickTarget> list) {
        // Copies the list, so the caller's later changes to it show only after the next submit.
        // Every submit redraws all rows.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Converts 16 dp to pixels, so at density 2.0 each side gets 32 px.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeleteKeyFlickTarget target = this.items.get(position);
        ((TextView) holder.itemView).setText(target.value);
        // Listeners are set again on each bind, so a recycled row reports its current target.
        holder.itemView.setOnClickListener(v -> this.onEdit.invoke(target));
        holder.itemView.setOnLongClickListener(v -> {
            this.onDelete.invoke(target);
            // Returning true consumes the long press, so no click follows.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
