/*
 * Animates an indeterminate progress indicator with two ObjectAnimators that write float
 * properties back into this object: a looping main animator on "animationFraction" and a one-shot
 * completion animator on "completeEndFraction". ensureAnimators creates both lazily, so every path
 * that touches them calls it first or checks for null. onStop and onDetach both reset the state by
 * giving segment 0 the spec's first color and zeroing endFraction; only onDetach then starts the
 * loop. onPause plays the completion animator only while the Drawable2 context is visible.
 * bindState stores a callback and onAttach clears it.
 */
package unnamed;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import android.animation.ObjectAnimator;

import java.util.ArrayList;

public final class IndeterminateAnimator extends MenuReceiverHelper {

    /**
     * Three parallel tables of four int entries each, indexed together.
     */
    public static final int[] STEP_STARTS = {0, 1350, 2700, 4050};
    public static final int[] STEP_DELAYS = {667, 2017, 3367, 4717};
    public static final int[] ENDPOINTS = {1000, 2350, 3700, 5050};
    /**
     * Property objects that let the animators set the fraction values on this instance; each is
     * built once in the static block and shared by all instances.
     */
    public static final AnimatedProperty animationFractionProperty;
    public static final AnimatedProperty completeEndFractionProperty;
    public final IndicatorSpec spec;
    public final FractionInterpolator interpolator;
    public ObjectAnimator animator;
    public ObjectAnimator completeAnimator;
    public int segmentIndex;
    public float startFraction;
    public float endFraction;
    public AnimationCallback callback;

    static {
        Class cls = Float.class;
        animationFractionProperty = new AnimatedProperty(cls, "animationFraction", (byte) 5);
        completeEndFractionProperty = new AnimatedProperty(cls, "completeEndFraction", (byte) 6);
    }

    public IndeterminateAnimator(IndicatorSpec indicatorSpec) {
        this.segmentIndex = 0;
        this.callback = null;
        this.spec = indicatorSpec;
        this.interpolator = new FractionInterpolator((byte) 1);
    }

    @Override
    public final void onStart() {
        // Cancels only the main looping animator and leaves the completion animator running; a
        // null animator means none was created yet.
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void onStop() {
        ensureAnimators();
        // Durations are recomputed from the spec's scale each time, so a scale of 1.0 gives 5400
        // ms for the loop and 333 ms for completion, and 0.5 gives 2700 ms and 166 ms.
        this.animator.setDuration((long) (spec.animatorDurationScale * 5400.0f));
        this.completeAnimator.setDuration((long) (spec.animatorDurationScale * 333.0f));
        segmentIndex = 0;
        ((IndicatorSegment) ((ArrayList) this.target).get(0)).color = spec.indicatorColors[0];
        this.endFraction = 0.0f;
    }

    @Override
    public final void bindState(AnimationCallback animationCallback) {
        this.callback = animationCallback;
    }

    @Override
    public final void onPause() {
        ObjectAnimator objectAnimator = this.completeAnimator;
        // A completion animator that is still running is left alone, so repeated calls do not
        // restart it.
        if (objectAnimator != null && !objectAnimator.isRunning()) {
            if (((Drawable2) this.context).isVisible()) {
                this.completeAnimator.start();
            } else {
                // When the indicator is hidden, the loop is cancelled instead of playing a
                // completion nobody would see.
                onStart();
            }
        }
    }

    @Override
    public final void onDetach() {
        ensureAnimators();
        segmentIndex = 0;
        ((IndicatorSegment) ((ArrayList) this.target).get(0)).color = spec.indicatorColors[0];
        this.endFraction = 0.0f;
        // ensureAnimators above guarantees animator is non-null here.
        animator.start();
    }

    @Override
    public final void onAttach() {
        this.callback = null;
    }

    /**
     * Builds each animator only when its field is null, so calling this twice never replaces a
     * running animator or adds a second listener.
     */
    public final void ensureAnimators() {
        ObjectAnimator objectAnimator = this.animator;
        IndicatorSpec indicatorSpec = this.spec;
        if (objectAnimator == null) {
            this.animator = ObjectAnimator.ofFloat(this, animationFractionProperty, 0.0f, 1.0f);
            this.animator.setDuration((long) (indicatorSpec.animatorDurationScale * 5400.0f));
            // A null interpolator makes ValueAnimator fall back to linear timing, so the fraction
            // grows evenly across 0 to 1.
            this.animator.setInterpolator(null);
            // A repeat count of -1 is ValueAnimator.INFINITE, so the loop restarts from 0 until it
            // is cancelled.
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new AnimatorEventListener(this, (byte) 0));
        }
        if (this.completeAnimator == null) {
            this.completeAnimator = ObjectAnimator.ofFloat(this, completeEndFractionProperty, 0.0f, 1.0f);
            this.completeAnimator.setDuration((long) (indicatorSpec.animatorDurationScale * 333.0f));
            // Only the completion animator uses the shared FractionInterpolator, so its 0-to-1 run
            // is eased while the loop stays linear.
            this.completeAnimator.setInterpolator(this.interpolator);
            this.completeAnimator.addListener(new AnimatorEventListener(this, (byte) 1));
        }
    }
}
