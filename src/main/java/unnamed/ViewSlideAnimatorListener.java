/*
 * Resets a SlideTarget once its slide animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ViewSlideAnimatorListener extends AnimatorListenerAdapter {
    public final SlideTarget owner;
    public final boolean visible;
    public final int distance;

    public ViewSlideAnimatorListener(SlideTarget slideTarget, boolean isOut, int i) {
        super();
        this.owner = slideTarget;
        this.visible = isOut;
        this.distance = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SlideTarget slideTarget = this.owner;
        // onAnimationEnd also runs after a cancel, so a cancelled slide is reset too. The view's
        // own X offset is cleared, then applyTranslation gets offset 0, the stored distance and
        // the visible flag.
        slideTarget.view.setTranslationX(0.0f);
        slideTarget.applyTranslation(0.0f, this.distance, this.visible);
    }
}
