/*
 * Adapts animator callbacks to three uses chosen by the kind byte, and each use casts owner and
 * target to the types it needs. For a transition, it keeps the running-animator map and the
 * transition's current list in step. For view property animation, it passes start, end and cancel
 * on to a listener, together with the owner view. For any other kind, it completes a window insets
 * animation when the animator ends.
 */
package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * The kind selects the roles: 0 tracks a transition's running animators, 1 forwards events to a
 * view property animator listener, and any other value finishes an insets animation.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final Object target;
    public final Object owner;

    public ViewAnimatorListener(Object target, View view, byte kind) {
        this.kind = kind;
        this.target = target;
        this.owner = view;
    }

    /**
     * Fixes kind to 0, storing the transition as owner and the running-animator map as target.
     */
    public ViewAnimatorListener(AnimatedTransition transition, RunningAnimatorMap runningAnimators) {
        this.kind = 0;
        this.owner = transition;
        this.target = runningAnimators;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 1:
                ((ViewPropertyAnimatorListener) this.target).onAnimationCancel((View) this.owner);
                return;
            default:
                // Kind 0 and kinds above 1 do nothing on cancel; for kind 0, the end callback that
                // follows a cancel still removes the animator.
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte kind = this.kind;
        Object owner = this.owner;
        Object target = this.target;
        switch (kind) {
            // An ended animator leaves both the map and the transition's current list, although
            // start added it only to the list.
            case 0:
                ((RunningAnimatorMap) target).remove(animation);
                ((AnimatedTransition) owner).currentAnimators.remove(animation);
                return;
            case 1:
                ((ViewPropertyAnimatorListener) target).onAnimationEnd((View) owner);
                return;
            // Setting the fraction to 1 marks the insets animation as finished before its end is
            // dispatched to the view.
            default:
                ((WindowInsetsAnimationCompat) target).impl.setFraction(1.0f);
                InsetsDispatcher.dispatchEnd((View) owner);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        byte kind = this.kind;
        Object owner = this.owner;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((AnimatedTransition) owner).currentAnimators.add(animation);
                return;
            case 1:
                ((ViewPropertyAnimatorListener) target).onAnimationStart((View) owner);
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}
