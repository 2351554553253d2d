/*
 * Pairs a custom keyboard layout with its index as an immutable value, so two items are equal only
 * when both the layout and the index match.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CustomKeyboardLayout;

public final class CustomLayoutItem extends ShortcutBase {
    @NonNull public final CustomKeyboardLayout layout;
    public final int layoutIndex;

    public CustomLayoutItem(@NonNull CustomKeyboardLayout layout, int layoutIndex) {
        this.layout = layout;
        this.layoutIndex = layoutIndex;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomLayoutItem)) return false;
        CustomLayoutItem that = (CustomLayoutItem) o;
        return Objects2.areEqual(layout, that.layout)
                && layoutIndex == that.layoutIndex;
    }

    @Override
    public final int hashCode() {
        // Combines the layout hash and the index with the usual 31 multiplier, consistent with
        // equals; layout must be non-null here.
        int result = layout.hashCode();
        result = 31 * result + layoutIndex;
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        return "CustomLayoutItem(layout="
                + layout + ", layoutIndex=" + layoutIndex + ")";
    }
}
