/*
 * Runnable that drives a swipe-dismiss settle animation one frame at a time. While the behavior's
 * settle helper reports more settling, it reposts itself for the next animation frame. Once
 * settled, it notifies the dismiss listener, but only if this run was for a dismissal.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissSettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public SwipeDismissSettleRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.behavior = swipeDismissBehavior;
        this.view = view;
        this.dismiss = z;
    }

    @Override
    public final void run() {
        SettleHelper settleHelper = this.behavior.a;
        View view = this.view;
        // A missing settle helper counts as already settled.
        if (settleHelper != null && settleHelper.continueSettling()) {
            view.postOnAnimation(this);
        } else if (this.dismiss) {
            DismissListener dismissListener = this.behavior.b;
            if (dismissListener != null) {
                dismissListener.onDismiss(view);
            }
        }
    }
}
