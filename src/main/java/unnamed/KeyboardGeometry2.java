package unnamed;

import java.util.List;

/**
 * The keys of a keyboard preview as placed on a curve, and the height that the preview needs for
 * them.
 */
public final class KeyboardGeometry2 {
    public final List<PlacedPreviewItem> placedItems;
    public final float effectiveHeight;

    public KeyboardGeometry2(List<PlacedPreviewItem> placedItems, float effectiveHeight) {
        this.placedItems = placedItems;
        this.effectiveHeight = effectiveHeight;
    }
}
