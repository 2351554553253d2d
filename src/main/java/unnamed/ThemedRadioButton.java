/*
 * Lets a radio button tint itself from theme colors, building the tint list lazily and caching it.
 * setUseMaterialThemeColors applies or clears the tint, and onAttachedToWindow reapplies it when
 * the flag is set but no tint is present.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.emysti.edou.R;

public final class ThemedRadioButton extends AppCompatRadioButton {

    /**
     * Rows pair by index with the colors built below; ColorStateList uses the first row that
     * matches the current state.
     */
    public static final int[][] stateColors = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public ThemedRadioButton(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Colors are resolved from the theme only on the first call; later calls reuse the cached
        // list.
        if (this.materialTintList != null) {
            return this.materialTintList;
        }
        int activated = ContextHelper.resolveColor(R.attr.colorControlActivated, this);
        int onSurface = ContextHelper.resolveColor(R.attr.colorOnSurface, this);
        int surface = ContextHelper.resolveColor(R.attr.colorSurface, this);
        // Enabled and checked blends activated at 1.00, enabled and unchecked blends onSurface at
        // 0.54, and both disabled rows blend onSurface at 0.38, each with surface.
        return this.materialTintList = new ColorStateList(
                stateColors,
                new int[]{
                        ContextHelper.blendColors(surface, 1.00f, activated),
                        ContextHelper.blendColors(surface, 0.54f, onSurface),
                        ContextHelper.blendColors(surface, 0.38f, onSurface),
                        ContextHelper.blendColors(surface, 0.38f, onSurface)
                }
        );
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && getButtonTintList() == null)
            setUseMaterialThemeColors(true);
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors)
            setButtonTintList(getMaterialThemeColorsTintList());
        else setButtonTintList(null);
    }
}
