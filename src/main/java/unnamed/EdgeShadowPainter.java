package unnamed;

import android.graphics.Paint;

/**
 * Colours and paints of a shape's shadow: a band fades from shadowStartColor at the shape through
 * shadowMiddleColor to shadowEndColor outside. EDGE_COLORS is refilled before each gradient.
 */
public final class EdgeShadowPainter {
    public static final int[] EDGE_COLORS = new int[3];
    public static final float[] EDGE_POSITIONS = {0.0f, 0.5f, 1.0f};
    public static final int[] CORNER_COLORS = new int[4];
    public static final float[] CORNER_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};

    public final Paint edgeShadowPaint;
    public final Paint cornerShadowPaint;
    public int shadowStartColor;
    public int shadowMiddleColor;
    public int shadowEndColor;

    public EdgeShadowPainter(int color) {
        this.edgeShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cornerShadowPaint.setStyle(Paint.Style.FILL);
        setShadowColor(color);
    }

    /**
     * The start keeps 68/255 of the colour's alpha, the middle 20/255, and the end is clear.
     */
    public final void setShadowColor(int color) {
        int rgb = color & 0x00FFFFFF;
        this.shadowStartColor = (68 << 24) | rgb;
        this.shadowMiddleColor = (20 << 24) | rgb;
        this.shadowEndColor = rgb;
    }
}
