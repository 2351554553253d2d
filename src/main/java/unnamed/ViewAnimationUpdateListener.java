package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Copies the animator's current value onto the delegate's end icon view (d). Kind 0 drives alpha,
 * and any other kind drives scale on both axes at once.
 */
public final class ViewAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final ClearTextEndIconHandler delegate;

    public ViewAnimationUpdateListener(ClearTextEndIconHandler delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                // The animator must produce Float values, or this cast throws.
                float fFloatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                this.delegate.d.setAlpha(fFloatValue);
                return;
            default:
                float fFloatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = this.delegate.d;
                view.setScaleX(fFloatValue2);
                view.setScaleY(fFloatValue2);
                return;
        }
    }
}
