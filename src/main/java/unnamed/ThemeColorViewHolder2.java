/*
 * Holds one settings row binding for ThemeColorAdapter and turns theme attributes into color ints
 * using that row's context.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeColorViewHolder2 extends RecyclerView.ViewHolder {
    public final SettingFrequentEditBinding binding;
    public final ThemeColorAdapter owner;

    public ThemeColorViewHolder2(ThemeColorAdapter owner, SettingFrequentEditBinding binding) {
        super(binding.rootView);
        this.owner = owner;
        this.binding = binding;
    }

    // Resolves a theme attribute to a color, following a resource reference when there is one
    public final int resolveThemeColor(int attr) {
        Context context = this.binding.rootView.getContext();
        context.getClass();
        TypedValue outValue = new TypedValue();
        // Passing true follows attribute references until a final value or resource is reached.
        context.getTheme().resolveAttribute(attr, outValue, true);
        int resId = outValue.resourceId;
        // A nonzero resource id means the attribute points at a color resource, loaded through
        // getColor. Otherwise data holds the inline color, and an attribute the theme does not
        // define leaves both at 0, so 0 is returned.
        if (resId != 0) {
            return context.getColor(resId);
        }
        return outValue.data;
    }
}
