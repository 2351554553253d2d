/*
 * Animator and transition listener that keeps a target view's parent from laying out while an
 * animation runs, and sets a value on the target through ViewPropertyHelper at the animation's
 * edges. The parent is suppressed from construction until the animation ends or the transition
 * pauses. A pause applies originalVisibility to the target and a resume sets it back to 0, both
 * only when the animation was not cancelled. A cancelled animation leaves the target untouched at
 * the end.
 */
package unnamed;

import androidx.transition.Transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class ViewVisibilityAnimatorListener extends AnimatorListenerAdapter implements TransitionCallback {

    public boolean cancelled;
    /**
     * Last suppression state sent to the parent, so setSuppressLayout calls through only on a
     * change.
     */
    public boolean currentVisible;
    public final boolean suppressLayoutEnabled;
    public final int originalVisibility;
    public final ViewGroup parent;
    public final View target;

    public ViewVisibilityAnimatorListener(int originalVisibility, View target) {
        this.cancelled = false;
        this.target = target;
        this.originalVisibility = originalVisibility;
        // Captured once; a target with no parent leaves this null, and then every suppression call
        // does nothing.
        this.parent = (ViewGroup) target.getParent();

        suppressLayoutEnabled = true;
        setSuppressLayout(true);
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Detaches this listener once the transition finishes.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause() {
        setSuppressLayout(false);
        if (!cancelled) {
            ViewPropertyHelper.setLeftOffset(target, originalVisibility);
        }
    }

    @Override
    public final void onTransitionResume() {
        setSuppressLayout(true);
        if (!cancelled) {
            ViewPropertyHelper.setLeftOffset(target, 0);
        }
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    public final void setSuppressLayout(boolean suppress) {
        if (!suppressLayoutEnabled) {
            return;
        }
        // Skips repeated requests; the new state is recorded only when a parent exists.
        if (currentVisible == suppress) {
            return;
        }
        ViewGroup parentGroup = parent;
        if (parentGroup != null) {
            currentVisible = suppress;
            CommonUtils.setSuppressLayout(parentGroup, suppress);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            ViewPropertyHelper.setLeftOffset(target, originalVisibility);
            View viewGroup = parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
        // Runs whether or not the animation was cancelled, so the parent's layout is always
        // released.
        setSuppressLayout(false);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean dispatchChange) {
        // Only an end call with a false flag is forwarded; a true flag does nothing.
        if (!dispatchChange) {
            onAnimationEnd(animator);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean dispatchChange) {
        // With the flag set, the target is set to 0 and the parent is redrawn.
        if (dispatchChange) {
            ViewPropertyHelper.setLeftOffset(target, 0);
            View viewGroup = parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
    }
}
