package unnamed;

/** An RGB color of the aurora effect, each channel from 0 to 1. */
public final class AuroraColor {
    /** A soft white that highlights are mixed toward. */
    public static final AuroraColor NEUTRAL = new AuroraColor(0.92F, 0.94F, 0.98F);

    public final float red;
    public final float green;
    public final float blue;

    public AuroraColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** amount 0 keeps this color and 1 gives other; each channel is blended linearly. */
    public final AuroraColor mix(AuroraColor other, float amount) {
        return new AuroraColor(red + (other.red - red) * amount, green + (other.green - green) * amount, blue + (other.blue - blue) * amount);
    }
}
