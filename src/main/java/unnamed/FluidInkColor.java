/*
 * Value type for an RGBA color, with equality, hashing and a readable toString over all four float
 * components.
 */
package unnamed;

/**
 * A color given by its red, green, blue and alpha components as floats.
 */
public final class FluidInkColor {
    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    public FluidInkColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FluidInkColor)) {
            return false;
        }
        FluidInkColor that = (FluidInkColor) other;
        // Float.compare rather than == treats NaN as equal to NaN and 0.0 as unequal to -0.0,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(red, that.red) != 0) {
            return false;
        }
        if (Float.compare(green, that.green) != 0) {
            return false;
        }
        if (Float.compare(blue, that.blue) != 0) {
            return false;
        }
        return Float.compare(alpha, that.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds with red's hash times 31, folds in green and then blue through HashUtil.hashFloat
        // with 31, and adds alpha's hash last.
        int hash = HashUtil.hashFloat(HashUtil.hashFloat(Float.hashCode(red) * 31, green, 31), blue, 31);
        return Float.hashCode(alpha) + hash;
    }

    @Override
    public final String toString() {
        // The output has the form FluidInkColor(red=..., green=..., blue=..., alpha=...).
        return StringFormatter.begin("FluidInkColor(red=", red, ", green=", green, ", blue=").append(blue)
                .append(", alpha=").append(alpha).append(")").toString();
    }
}
