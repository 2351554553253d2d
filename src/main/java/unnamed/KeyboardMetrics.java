/*
 * Immutable snapshot of density, scaled density, font scale, body size, the row counts and heights
 * for portrait and landscape, and a font snapshot, compared and hashed by value.
 */
package unnamed;

import com.obvino.core.ui.font.KeyboardFontSnapshot;

public final class KeyboardMetrics {
    public final float density;
    public final float scaledDensity;
    public final float fontScale;
    public final float bodySize;
    public final int portraitRows;
    public final int portraitHeight;
    public final int landscapeRows;
    public final int landscapeHeight;
    /**
     * Required: the constructor rejects null, and hashCode calls font.hashCode() directly.
     */
    public final KeyboardFontSnapshot font;

    public KeyboardMetrics(float density, float scaledDensity, float fontScale, float bodySize, int portraitRows, int portraitHeight, int landscapeRows, int landscapeHeight, KeyboardFontSnapshot keyboardFontSnapshot) {
        // getClass() on a null font throws NullPointerException before any field is set.
        keyboardFontSnapshot.getClass();
        this.density = density;
        this.scaledDensity = scaledDensity;
        this.fontScale = fontScale;
        this.bodySize = bodySize;
        this.portraitRows = portraitRows;
        this.portraitHeight = portraitHeight;
        this.landscapeRows = landscapeRows;
        this.landscapeHeight = landscapeHeight;
        this.font = keyboardFontSnapshot;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardMetrics)) {
            return false;
        }
        KeyboardMetrics keyboardMetrics = (KeyboardMetrics) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This keeps equals in line with Float.hashCode, which also tells those values apart.
        return Float.compare(this.density, keyboardMetrics.density) == 0 && Float.compare(this.scaledDensity, keyboardMetrics.scaledDensity) == 0 && Float.compare(this.fontScale, keyboardMetrics.fontScale) == 0 && Float.compare(this.bodySize, keyboardMetrics.bodySize) == 0 && this.portraitRows == keyboardMetrics.portraitRows && this.portraitHeight == keyboardMetrics.portraitHeight && this.landscapeRows == keyboardMetrics.landscapeRows && this.landscapeHeight == keyboardMetrics.landscapeHeight && ObjectEquality.areEqual(this.font, keyboardMetrics.font);
    }

    @Override
    public final int hashCode() {
        // Folds density, scaledDensity, fontScale and bodySize, then the four row and height ints,
        // passing 31 at each step, and adds the font hash at the end; reordering the fields
        // changes every hash.
        return this.font.hashCode() + HashUtil.addIntHash(this.landscapeHeight, HashUtil.addIntHash(this.landscapeRows, HashUtil.addIntHash(this.portraitHeight, HashUtil.addIntHash(this.portraitRows, HashUtil.addFloatHash(HashUtil.addFloatHash(HashUtil.addFloatHash(Float.hashCode(this.density) * 31, this.scaledDensity, 31), this.fontScale, 31), this.bodySize, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order inside parentheses.
        StringBuilder sb = new StringBuilder("Key(density=");
        sb.append(this.density);
        sb.append(", scaledDensity=");
        sb.append(this.scaledDensity);
        sb.append(", fontScale=");
        sb.append(this.fontScale);
        sb.append(", bodySize=");
        sb.append(this.bodySize);
        sb.append(", portraitRows=");
        sb.append(this.portraitRows);
        sb.append(", portraitHeight=");
        sb.append(this.portraitHeight);
        sb.append(", landscapeRows=");
        sb.append(this.landscapeRows);
        sb.append(", landscapeHeight=");
        sb.append(this.landscapeHeight);
        sb.append(", font=");
        sb.append(this.font);
        sb.append(')');
        return sb.toString();
    }
}
