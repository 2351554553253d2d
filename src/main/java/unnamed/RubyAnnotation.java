package unnamed;

import java.util.List;

/**
 * The ruby (furigana) of a candidate: whether it is drawn, the whole reading text, the height of
 * the base text in pixels, and the per-span readings, or null when the reading is drawn whole.
 */
public final class RubyAnnotation {
    public final boolean isRenderable;
    public final String ruby;
    public final float baseTextHeightPx;
    public final List parts;

    public RubyAnnotation(boolean isRenderable, String ruby, float baseTextHeightPx, List parts) {
        this.isRenderable = isRenderable;
        this.ruby = ruby;
        this.baseTextHeightPx = baseTextHeightPx;
        this.parts = parts;
    }
}
