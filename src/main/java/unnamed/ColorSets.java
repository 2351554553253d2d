package unnamed;

/** Builds the blob's three colors from the one color that the settings give. */
public final class ColorSets {
    private ColorSets() {
    }

    /**
     * The core is the color itself, the glow is that color a third of the way to white and the
     * highlight is three quarters of the way to white. The alpha of the color is kept in the core.
     */
    public static ColorSet fromColor(int color) {
        return new ColorSet(color, towardWhite(color, 0.33F), towardWhite(color, 0.75F));
    }

    private static int towardWhite(int color, float amount) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        red += Math.round((255 - red) * amount);
        green += Math.round((255 - green) * amount);
        blue += Math.round((255 - blue) * amount);
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }
}
