/*
 * Applies each frame of a float animation to an AlphaTarget. Kinds 1 and 2 pass the value to
 * setProgress. Every other kind sets it as the alpha of whichever of the target's three views are
 * non-null.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AlphaTarget target;
    public final byte kind;

    public AlphaUpdateListener(AlphaTarget alphaTarget, byte b) {
        this.kind = b;
        this.target = alphaTarget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
            default:
                // The animator must produce Float values, for example from ValueAnimator.ofFloat;
                // any other value type fails this cast.
                float f = (Float) valueAnimator.getAnimatedValue();
                View view = this.target.primaryView;
                if (view != null) {
                    view.setAlpha(f);
                }
                View view2 = this.target.secondaryView;
                if (view2 != null) {
                    view2.setAlpha(f);
                }
                View view3 = this.target.tertiaryView;
                if (view3 != null) {
                    view3.setAlpha(f);
                    return;
                }
                return;
            case 1:
            case 2:
                this.target.setProgress((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
