/*
 * Drawable constant state that carries a shape appearance and a bounds rectangle, and creates
 * ClipOutDrawable instances from them.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundedRectState extends ShapeDrawableState {
    public final RectF bounds;

    public RoundedRectState(RoundedRectState roundedRectState) {
        super(roundedRectState);
        // The copy shares the same RectF object, so changing one state's bounds changes the
        // other's.
        this.bounds = roundedRectState.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        ClipOutDrawable clipOutDrawable = new ClipOutDrawable(this);
        clipOutDrawable.drawableState = this;
        clipOutDrawable.invalidateSelf();
        return clipOutDrawable;
    }

    public RoundedRectState(ShapeAppearanceModel shapeAppearanceModel, RectF rectF) {
        super(shapeAppearanceModel);
        this.bounds = rectF;
    }
}
