package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;


/**
 * View holder for a row of the shortcut toolbar edit list; the card view is the binding root.
 */
public final class ThemeColorViewHolder extends RecyclerView.ViewHolder {
    public final ShortcutToolbarEditAdapter adapter;
    public final SettingFrequentEditBinding binding;

    public ThemeColorViewHolder(ShortcutToolbarEditAdapter adapter, SettingFrequentEditBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * If the attribute points to a color resource, that color is loaded. Otherwise the attribute's
     * raw data is returned as the color.
     */
    public final int resolveThemeColor(int i10) {
        Context context = binding.rootView.getContext();
        context.getClass();
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(i10, typedValue, true);
        int i11 = typedValue.resourceId;
        return i11 != 0 ? context.getColor(i11) : typedValue.data;
    }
}
