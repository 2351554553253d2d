package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * One line of text for each entry in primaryData; secondaryData holds their keys. A click that
 * ActionClickListener3 kind 7 handles refills both from PreferenceStore.applyCollector.
 */
public final class ShortcutActionLabelAdapter extends RecyclerView.Adapter {
    public final ArrayList primaryData = new ArrayList();
    public final LinkedHashSet secondaryData = new LinkedHashSet();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(primaryData.get(position)));
    }

    @Override
    public int getItemCount() {
        return primaryData.size();
    }
}
