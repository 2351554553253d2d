/*
 * Tints colors that match the theme surface color according to elevation, using theme attributes
 * read once at construction. applyElevationOverlay returns any other color unchanged, and always
 * keeps the input's alpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.emysti.edou.R;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayHelper {
    /**
     * Evaluates to 5, the alpha given to the accent tint.
     */
    public static final int ACCENT_ALPHA = (int) Math.round(5.1000000000000005d);

    public final boolean overlayEnabled;

    public final int overlayColor;

    public final int accentColor;

    public final int surfaceColor;

    public final float density;

    public ElevationOverlayHelper(Context context) {
        // Missing attributes fall back to disabled and color 0; an accent of 0 later turns the
        // accent step off.
        boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int resolvedOverlayColor = ContextHelper.resolveColor(context, R.attr.elevationOverlayColor, 0);
        int resolvedAccentColor = ContextHelper.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        int resolvedSurfaceColor = ContextHelper.resolveColor(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = enabled;
        this.overlayColor = resolvedOverlayColor;
        this.accentColor = resolvedAccentColor;
        this.surfaceColor = resolvedSurfaceColor;
        this.density = displayDensity;
    }

    public final int applyElevationOverlay(int i, float f) {
        // Alpha is forced to 255 before the comparison, so a translucent surface color still
        // matches.
        if (this.overlayEnabled && ColorMath.withAlpha(i, 255) == this.surfaceColor) {
            float f2 = this.density;
            float fMin;
            if (!(f2 <= 0.0f) && !(f <= 0.0f)) {
                // The overlay fraction is (4.5·ln(1 + elevation/density) + 2)/100, capped at 1;
                // e.g. an elevation equal to the density gives about 0.051. A zero or negative
                // elevation or density yields 0.
                fMin = Math.min((((float) Math.log1p(f / f2)) * 4.5f + 2.0f) / 100.0f, 1.0f);
            } else {
                fMin = 0.0f;
            }
            int iAlpha = Color.alpha(i);
            int blended = ContextHelper.blendOverlay(ColorMath.withAlpha(i, 255), fMin, this.overlayColor);
            // The accent is layered on only when some overlay was applied and an accent color is
            // set.
            if (fMin > 0.0f) {
                int accent = this.accentColor;
                if (accent != 0) {
                    blended = ColorMath.compositeColors(ColorMath.withAlpha(accent, ACCENT_ALPHA), blended);
                }
            }
            // The alpha saved before blending is put back on the result.
            return ColorMath.withAlpha(blended, iAlpha);
        }
        return i;
    }
}
