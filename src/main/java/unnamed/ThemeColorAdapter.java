package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

/**
 * Adapter for the editable frequent-settings list: one item_setting_frequent_edit card per
 * SearchEntry. onEdit removes an entry (its action icon), editCallback starts dragging a row (its
 * drag handle), and moveHandler takes a key and a step (-1 up, +1 down) and returns whether it moved.
 */
public final class ThemeColorAdapter extends ListAdapter {
    public final FrequentSettingsEditCallback onEdit;
    public final FrequentSettingsEditCallback editCallback;
    public final SwitchFunction moveHandler;

    public ThemeColorAdapter(FrequentSettingsEditCallback onEdit, FrequentSettingsEditCallback editCallback, SwitchFunction moveHandler) {
        super(ItemDiffCallback.INSTANCE);
        this.onEdit = onEdit;
        this.editCallback = editCallback;
        this.moveHandler = moveHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ThemeColorViewHolder2 viewHolder = (ThemeColorViewHolder2) holder;
        SearchEntry entry = (SearchEntry) getItem(i);
        SettingFrequentEditBinding binding = viewHolder.binding;
        binding.title.setText(entry.title);
        binding.summary.setText(entry.summary);
        binding.settingFrequentCard.setCardBackgroundColor(viewHolder.resolveThemeColor(R.attr.colorSurface));
        binding.actionIcon.setOnClickListener(new SwitchingClickListener(this, entry, (byte) 18));
        binding.settingFrequentDragHandle.setOnTouchListener(new SwitchingTouchListener(this, viewHolder, (byte) 5));
        ViewCompat.setAccessibilityDelegate(binding.settingFrequentCard, new MoveItemAccessibilityDelegate(i, viewHolder, entry, getItemCount(), this, (byte) 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThemeColorViewHolder2(this, SettingFrequentEditBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
