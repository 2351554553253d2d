package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.DateCandidateSettingsFragment;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The reorderable list of a settings screen, such as the target units of a unit category. Each row
 * shows the item's label (the date screen's rows are its own); a tap passes the row's position to onItemClick. Moves swap two rows.
 */
public final class ListAdapterHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Object owner;
    public final List items;
    public final Function1 onItemClick;
    public final SingleArgFunction dragStarter;

    public ListAdapterHolder(Object owner, List items, Function1 onItemClick, SingleArgFunction dragStarter) {
        this.owner = owner;
        this.items = items;
        this.onItemClick = onItemClick;
        this.dragStarter = dragStarter;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.owner instanceof DateCandidateSettingsFragment) {
            return ((DateCandidateSettingsFragment) this.owner).createRow(parent);
        }
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = this.items.get(position);
        if (holder instanceof DateCandidateViewHolder) {
            ((DateCandidateSettingsFragment) this.owner).bindRow((DateCandidateViewHolder) holder, (DateFormatInfo) item);
            return;
        }
        TextView row = (TextView) holder.itemView;
        row.setText(item instanceof UnitAlias ? ((UnitAlias) item).label : String.valueOf(item));
        row.setOnClickListener(view -> {
            int current = holder.getBindingAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                this.onItemClick.invoke(current);
            }
        });
    }

    /** Swaps the rows at from and to; false when either is out of range or they are the same. */
    public final boolean move(int from, int to) {
        if (from < 0 || to < 0 || from >= this.items.size() || to >= this.items.size() || from == to) {
            return false;
        }
        Collections.swap(this.items, from, to);
        notifyItemMoved(from, to);
        if (Math.abs(from - to) > 1) {
            notifyItemMoved(from < to ? to - 1 : to + 1, from);
        }
        return true;
    }

    public final boolean moveItem(int from, int to) {
        return move(from, to);
    }
}
