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

    public void setItems(List items) {
        this.items = items != null ? items : Collections.emptyList();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageButton button = new ImageButton(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        button.setPadding(padding, padding, padding, padding);
        button.setBackground(null);
        button.setLayoutParams(new RecyclerView.LayoutParams((int) (44 * density), (int) (40 * density)));
        return new RecyclerView.ViewHolder(button) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RomajiMatch action = (RomajiMatch) this.items.get(position);
        ImageButton button = (ImageButton) holder.itemView;
        button.setImageResource(action.iconRes);
        button.setContentDescription(action.label);
        button.setOnClickListener(view -> {
            if (this.clickHandler != null) {
                this.clickHandler.invoke(action);
            }
        });
    }
}
