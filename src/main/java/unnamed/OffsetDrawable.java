/*
 * Wraps an ArcEdgeTreatment and always reports forcesIntersection as true.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 2番目の座標を {@code offsetY} だけずらして、パスの生成をデリゲートに委譲します。
 */
public final class OffsetDrawable extends Clock {
    public final ArcEdgeTreatment delegate;
    public final float offsetY;

    public OffsetDrawable(@NonNull ArcEdgeTreatment delegate, float offsetY) {
        this.delegate = delegate;
        this.offsetY = offsetY;
    }

    @Override
    public final boolean forcesIntersection() {
        return true;
    }

    @Override
    public final void buildEdge(float length, float leftInset, float rightInset, @NonNull PathBuilder shapePath) {
        // For leftInset 10 and offsetY 4 the delegate receives 6, while length, rightInset and the
        // path pass through unchanged.
        delegate.buildEdge(length, leftInset - offsetY, rightInset, shapePath);
    }
}
