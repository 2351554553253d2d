package unnamed;

import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The keyboard's shortcut toolbar (ImeWindowBinding.topList): one icon button for each stored
 * action (IMEService.primaryList, RomajiMatch entries). A tapped button hands its action to
 * clickHandler (ImeTouchFunction kind 7, which runs IMEService.applyRomajiMatch).
 */
public final class ShortcutToolbarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List items = Collections.emptyList();
    public SingleArgFunction clickHandler;
    /** The buttons' height and icon size in dp (the size screen's settings, IMEService.refreshShortcutBar). */
    public int heightDp = 36;
    public int iconSizeDp = 28;

    public void setItems(List items) {
        this.items = items != null ? items : Collections.emptyList();
        notifyDataSetChanged();
    }

    public void setSize(int heightDp, int iconSizeDp) {
        if (heightDp != this.heightDp || iconSizeDp != this.iconSizeDp) {
            this.heightDp = heightDp;
            this.iconSizeDp = iconSizeDp;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageButton button = new ImageButton(parent.getContext());
        button.setBackground(null);
        return new RecyclerView.ViewHolder(button) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RomajiMatch action = (RomajiMatch) this.items.get(position);
        ImageButton button = (ImageButton) holder.itemView;
        // A square button of the toolbar's height, its icon iconSizeDp across.
        float density = button.getResources().getDisplayMetrics().density;
        int padding = (int) (Math.max(0, this.heightDp - this.iconSizeDp) * density / 2);
        button.setPadding(padding, padding, padding, padding);
        button.setLayoutParams(new RecyclerView.LayoutParams((int) (this.heightDp * density), (int) (this.heightDp * density)));
        button.setImageResource(action.iconRes);
        button.setContentDescription(action.label);
        button.setOnClickListener(view -> {
            if (this.clickHandler != null) {
                this.clickHandler.invoke(action);
            }
        });
    }
}
