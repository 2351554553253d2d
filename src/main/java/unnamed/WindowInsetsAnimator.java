/*
 * Makes window inset changes animate on API levels where the framework does not: each new inset
 * set is compared with the last one, and an animation from old to new values is built. Insets that
 * can't be compared are stored and passed through, as are ones a listener already has or ones with
 * no change. For a change, the grown and shrunk type bits pick an interpolator and duration, and a
 * ValueAnimator drives an InsetsAnimationUpdater. The view, animation, bounds and animator go to a
 * one-shot pre-draw callback. lastInsets is the only state shared between calls; each path that
 * uses the new insets stores them there.
 */
package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import com.emysti.edou.R;

import java.util.Objects;
import java.util.WeakHashMap;
import androidx.core.view.OneShotPreDrawListener;

public final class WindowInsetsAnimator implements View.OnApplyWindowInsetsListener {
    public final InsetsDelegate delegate;
    /**
     * The baseline the next dispatch is compared with; may be null until root insets are known.
     */
    public WindowInsetsCompat lastInsets;

    public WindowInsetsAnimator(View view, InsetsDelegate insetsDelegate) {
        this.delegate = insetsDelegate;
        WeakHashMap viewMap = ViewCompatRegistry.viewMap;
        WindowInsetsCompat rootInsets = ViewInsetsHelper.getRootInsets(view);
        WindowInsetsCompat copy;
        if (rootInsets != null) {
            int sdk = Build.VERSION.SDK_INT;
            // The builder class is picked by API level (34, 30, 29, else older), so the copy is
            // built with that level's implementation.
            copy = (sdk >= 34 ? new InsetsBuilderApi34(rootInsets) : sdk >= 30 ? new InsetsBuilderApi30(rootInsets) : sdk >= 29 ? new InsetsBuilderApi29(rootInsets) : new InsetsBuilderLegacy(rootInsets)).build();
        } else {
            copy = null;
        }
        this.lastInsets = copy;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before the first layout there is nothing to animate from, so the insets are only
        // recorded and passed on.
        if (!view.isLaidOut()) {
            this.lastInsets = WindowInsetsCompat.toCompat(windowInsets, view);
            // When the view has no tag_on_apply_window_listener tag, the view's own inset handling
            // runs; when it has one, the insets are returned unchanged. Every exit of this method
            // follows this rule.
            if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
                return view.onApplyWindowInsets(windowInsets);
            }
            return windowInsets;
        }
        WindowInsetsCompat compat = WindowInsetsCompat.toCompat(windowInsets, view);
        InsetsImpl insetsImpl = compat.impl;
        WindowInsetsCompat windowInsetsCompat = this.lastInsets;
        // A missing baseline is filled from the root insets; when those are also missing, the new
        // insets become the baseline with no animation.
        if (windowInsetsCompat == null) {
            WeakHashMap viewMap = ViewCompatRegistry.viewMap;
            windowInsetsCompat = ViewInsetsHelper.getRootInsets(view);
            this.lastInsets = windowInsetsCompat;
        }
        if (windowInsetsCompat == null) {
            this.lastInsets = compat;
            if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
                return view.onApplyWindowInsets(windowInsets);
            }
            return windowInsets;
        }
        InsetsDelegate listener = ViewCompatUtils.getListener(view);
        // When the view's listener already holds equal insets, they were already handled, so no
        // animation starts and the baseline is left as it was.
        if (listener != null && Objects.equals(listener.insets, compat)) {
            if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
                return view.onApplyWindowInsets(windowInsets);
            }
            return windowInsets;
        }
        // Collect inset types that grew and those that shrank since the last dispatch
        int[] increasedTypes = {0};
        int[] decreasedTypes = {0};
        WindowInsetsCompat previousInsets = this.lastInsets;
        // i goes over the single bits 1, 2, 4 through 512, one check per inset type.
        for (int i = 1; i <= 512; i <<= 1) {
            InsetsValue insets = insetsImpl.getInsets(i);
            InsetsValue insets2 = previousInsets.impl.getInsets(i);
            int left = insets.left;
            int bottom = insets.bottom;
            int right = insets.right;
            int top = insets.top;
            int previousLeft = insets2.left;
            int previousBottom = insets2.bottom;
            int previousRight = insets2.right;
            int previousTop = insets2.top;
            // A type counts only when its sides all move one way; grown top with shrunk bottom
            // sets both flags, and the type is left out of both masks.
            boolean increased = left > previousLeft || top > previousTop || right > previousRight || bottom > previousBottom;
            boolean decreased = left < previousLeft || top < previousTop || right < previousRight || bottom < previousBottom;
            if (increased != decreased) {
                if (increased) {
                    increasedTypes[0] = increasedTypes[0] | i;
                } else {
                    decreasedTypes[0] = decreasedTypes[0] | i;
                }
            }
        }
        int increased = increasedTypes[0];
        int decreased = decreasedTypes[0];
        int changedTypes = increased | decreased;
        // No type changed in a single direction, so the new insets become the baseline with no
        // animation.
        if (changedTypes == 0) {
            this.lastInsets = compat;
            if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
                return view.onApplyWindowInsets(windowInsets);
            }
            return windowInsets;
        }
        WindowInsetsCompat startInsets = this.lastInsets;
        // Bit 8 wins: it picks DECELERATE when it grew, ACCELERATE when it shrank. Otherwise a bit
        // in mask 519 picks FAST_OUT_SLOW_IN or LINEAR; any other case leaves no interpolator.
        // Example: only bit 1 grew gives increased 1, 1 & 8 = 0, 1 & 519 = 1, so FAST_OUT_SLOW_IN.
        Interpolator interpolator = (increased & 8) != 0 ? ViewCompatUtils.DECELERATE : (decreased & 8) != 0 ? ViewCompatUtils.ACCELERATE : (increased & 519) != 0 ? ViewCompatUtils.FAST_OUT_SLOW_IN : (decreased & 519) != 0 ? ViewCompatUtils.LINEAR : null;
        // Duration is 160 ms when bit 8 changed and 250 ms otherwise, so the example above runs
        // 250 ms.
        WindowInsetsAnimationCompat insetsAnimation = new WindowInsetsAnimationCompat(changedTypes, interpolator, (changedTypes & 8) != 0 ? 160L : 250L);
        insetsAnimation.compat.setFraction(0.0f);
        // The animator runs from 0 to 1 over the animation's own duration; the fraction starts at
        // 0.
        ValueAnimator duration = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f}).setDuration(insetsAnimation.compat.getDurationMillis());
        InsetsValue insets3 = insetsImpl.getInsets(changedTypes);
        InsetsValue insets4 = startInsets.impl.getInsets(changedTypes);
        // Per side, the lower bound is the smaller of the start and end insets of the changed
        // types, and the upper bound the larger.
        InsetsValue lowerBound = InsetsValue.of(Math.min(insets3.left, insets4.left), Math.min(insets3.top, insets4.top), Math.min(insets3.right, insets4.right), Math.min(insets3.bottom, insets4.bottom));
        ValuePair bounds = new ValuePair(lowerBound, InsetsValue.of(Math.max(insets3.left, insets4.left), Math.max(insets3.top, insets4.top), Math.max(insets3.right, insets4.right), Math.max(insets3.bottom, insets4.bottom)), (byte) 29);
        // The new insets go to the view before the animation runs, with false as the third
        // argument.
        ViewCompatUtils.dispatchApplyInsets(view, compat, false);
        duration.addUpdateListener(new InsetsAnimationUpdater(insetsAnimation, compat, startInsets, changedTypes, view));
        duration.addListener(new ViewAnimatorListener(insetsAnimation, view, (byte) 2));
        // The pre-draw listener fires once, before the next draw, then removes itself.
        OneShotPreDrawListener.add(view, new InsetsPreDrawCallback(view, insetsAnimation, bounds, duration));
        // The new insets become the baseline, so the next dispatch is compared with them rather
        // than with the start of this animation.
        this.lastInsets = compat;
        if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
            return view.onApplyWindowInsets(windowInsets);
        }
        return windowInsets;
    }
}
