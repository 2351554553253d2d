/*
 * Drives one insets animation frame by frame from a ValueAnimator. On each update it stores the
 * animator's fraction in the animation's state, reads back the interpolated fraction, and builds a
 * new insets value from the start insets. Types in typeMask are blended between start and end, and
 * all other types are copied from start. The result is then dispatched as progress to the target
 * view together with this one animation.
 */
package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.core.view.WindowInsetsCompat;

import java.util.Collections;

public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WindowInsetsAnimationCompat anim;
    public final WindowInsetsCompat endInsets;
    public final View target;
    public final int typeMask;
    public final WindowInsetsCompat startInsets;

    public InsetsAnimationUpdater(WindowInsetsAnimationCompat anim, WindowInsetsCompat startInsets, WindowInsetsCompat endInsets, int typeMask, View target) {
        this.anim = anim;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        float progress = value.getAnimatedFraction();
        WindowInsetsAnimationCompat conds = this.anim;
        InsetsAnimationState state = conds.state;
        // The fraction must be stored before getInterpolatedFraction is read, because that value
        // comes from the state.
        state.setFraction(progress);
        float animProgress = state.getInterpolatedFraction();
        PathInterpolator pathInterpolator = InsetsAnimationDispatcher.DEFAULT_INTERPOLATOR;
        int builder = Build.VERSION.SDK_INT;
        WindowInsetsCompat windowInsetsCompat = this.startInsets;
        // A new builder is created on every frame, picked by SDK level: 34+, 30+, 29+, or older.
        AbstractKeyHandler targetInsets = builder >= 34 ? new InsetsBuilderApi34(windowInsetsCompat) : builder >= 30 ? new InsetsBuilderApi30(windowInsetsCompat) : builder >= 29 ? new InsetsBuilderCompat(windowInsetsCompat) : new InsetsBuilderLegacy(windowInsetsCompat);
        // Visits the ten single-bit type values 1, 2, 4 … 512.
        for (int typeNum = 1; typeNum <= 512; typeNum <<= 1) {
            if ((this.typeMask & typeNum) == 0) {
                targetInsets.assignSlots(typeNum, windowInsetsCompat.impl.getInsets(typeNum));
            } else {
                androidx.core.graphics.Insets startInset = windowInsetsCompat.impl.getInsets(typeNum);
                androidx.core.graphics.Insets endInset = this.endInsets.impl.getInsets(typeNum);
                // Each side takes (start − end)·(1 − p), rounded by adding 0.5 and truncating, off
                // the start inset. For example, bottom 300 → 0 at p 0.25 gives 300·0.75 + 0.5 =
                // 225.5 → 225, so the inset is 75. At p 0 the result equals end, and at p 1 it
                // equals start.
                androidx.core.graphics.Insets interpolatedInsets = WindowInsetsCompat.subtractInsets(startInset, (int) (((startInset.left - endInset.left) * (1.0f - animProgress)) + 0.5d), (int) (((startInset.top - endInset.top) * (1.0f - animProgress)) + 0.5d), (int) (((startInset.right - endInset.right) * (1.0f - animProgress)) + 0.5d), (int) (((startInset.bottom - endInset.bottom) * (1.0f - animProgress)) + 0.5d));
                targetInsets.assignSlots(typeNum, interpolatedInsets);
            }
        }
        WindowInsetsCompat resultInsets = targetInsets.createRootContext();
        // The list holds only this animation, so the target receives progress for it alone.
        InsetsAnimationDispatcher.dispatchProgress(this.target, resultInsets, Collections.singletonList(conds));
    }
}
