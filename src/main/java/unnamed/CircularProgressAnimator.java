/*
 * Drives an indeterminate circular progress indicator with two lazily built ObjectAnimators. One
 * loops ANIMATION_FRACTION from 0 to 1 forever over a 6000 ms base cycle, and the other runs
 * COMPLETE_END_FRACTION once over 500 ms. Both durations are multiplied by spec.durationScale.
 * validate and updateHold both reset the first segment to spec.segmentStarts[0], and only
 * updateHold then starts the loop. resetState plays the completion animation when the host
 * drawable is visible and cancels the loop otherwise.
 */
package unnamed;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;

import com.emysti.edou.R;

import java.util.ArrayList;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class CircularProgressAnimator extends MenuReceiverHelper {

    /**
     * Four offsets spaced 1500 apart, which splits the 6000 base cycle into quarters.
     */
    public static final int[] STEP_DELAYS = {0, 1500, 3000, 4500};
    public static final float[] ENDPOINTS = {0.1f, 0.87f};

    public int currentSegment = 0;
    public float currentFraction;
    public ObjectAnimator indeterminateAnimator;
    public ObjectAnimator completeAnimator;
    public AnimationCallback callback = null;
    public float startAngle;
    public final TimeInterpolator interpolator;
    public final IndicatorSpec spec;
    /**
     * Passed as the fallback easing to resolveMotionEasing when the constructor resolves the
     * theme's standard motion easing.
     */
    public static final FractionInterpolator defaultInterpolator = new FastOutSlowInInterpolator();
    public static final AnimatedProperty ANIMATION_FRACTION =
            new AnimatedProperty(
                    Float.class, "animationFraction", (byte) 7);
    public static final AnimatedProperty COMPLETE_END_FRACTION =
            new AnimatedProperty(
                    Float.class, "completeEndFraction", (byte) 8);

    public CircularProgressAnimator(Context context, IndicatorSpec indicatorSpec) {
        this.spec = indicatorSpec;
        this.interpolator = ColorAndUiUtils.resolveMotionEasing(context, R.attr.motionEasingStandardInterpolator, defaultInterpolator);
    }

    /**
     * Cancels only the looping animator, and any running completion animation is left alone. The
     * null check covers calls made before ensureAnimators has ever run.
     */
    @Override
    public final void invalidate() {
        ObjectAnimator objectAnimator = this.indeterminateAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    /**
     * Durations are re-read from spec on every call, so a durationScale of 0.5 gives a 3000 ms
     * loop and a 250 ms completion. target must be an ArrayList holding at least one
     * IndicatorSegment.
     */
    @Override
    public final void validate() {
        ensureAnimators();
        ObjectAnimator objectAnimator = this.indeterminateAnimator;
        IndicatorSpec indicatorSpec = this.spec;
        objectAnimator.setDuration((long) (indicatorSpec.durationScale * 6000.0f));
        this.completeAnimator.setDuration((long) (indicatorSpec.durationScale * 500.0f));
        this.currentSegment = 0;
        ((IndicatorSegment) ((ArrayList) this.target).get(0)).startFraction = indicatorSpec.segmentStarts[0];
        this.currentFraction = 0.0f;
    }

    @Override
    public final void bindState(AnimationCallback animationCallback) {
        this.callback = animationCallback;
    }

    /**
     * Does nothing until ensureAnimators has run or while the completion animator is already
     * playing, so repeated calls never restart it.
     */
    @Override
    public final void resetState() {
        ObjectAnimator objectAnimator = this.completeAnimator;
        if (objectAnimator != null && !objectAnimator.isRunning()) {
            if (((Drawable2) this.context).isVisible()) {
                this.completeAnimator.start();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Same reset as validate, followed by the start of the infinite loop, so the indicator always
     * begins from segment 0.
     */
    @Override
    public final void updateHold() {
        ensureAnimators();
        this.currentSegment = 0;
        ((IndicatorSegment) ((ArrayList) this.target).get(0)).startFraction = this.spec.segmentStarts[0];
        this.currentFraction = 0.0f;
        this.indeterminateAnimator.start();
    }

    @Override
    public final void clearTarget() {
        this.callback = null;
    }

    /**
     * Idempotent, because each animator is built only if its field is still null. A null
     * interpolator makes ValueAnimator interpolate linearly, and a repeat count of -1 means
     * ValueAnimator.INFINITE. The listener's byte argument (0 or 1) tells the two animators apart.
     */
    public final void ensureAnimators() {
        if (this.indeterminateAnimator == null) {
            ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0f, 1.0f);
            this.indeterminateAnimator = objectAnimatorOfFloat;
            objectAnimatorOfFloat.setDuration((long) (this.spec.durationScale * 6000.0f));
            this.indeterminateAnimator.setInterpolator(null);
            this.indeterminateAnimator.setRepeatCount(-1);
            this.indeterminateAnimator.addListener(new SegmentListener(this, (byte) 0));
        }
        if (this.completeAnimator == null) {
            ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(this, COMPLETE_END_FRACTION, 0.0f, 1.0f);
            this.completeAnimator = objectAnimatorOfFloat2;
            objectAnimatorOfFloat2.setDuration((long) (this.spec.durationScale * 500.0f));
            this.completeAnimator.addListener(new SegmentListener(this, (byte) 1));
        }
    }
}
