/*
 * Reacts to changes in the accessibility touch-exploration setting for one of two Material
 * hide-on-scroll behaviors, selected by the kind byte. Kind 0 casts the behavior to
 * HideBottomViewOnScrollBehavior and any other kind casts it to HideViewOnScrollBehavior. When
 * exploration turns on and the behavior's j field equals 1, the listener calls the behavior's v or
 * w method with the held view. When exploration turns off, nothing happens.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener2 implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final byte kind;
    public final CoordinatorLayout.Behavior behavior;
    public final View view;

    public TouchExplorationListener2(CoordinatorLayout.Behavior behavior, View view, byte kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        switch (kind) {
            case 0:
                // A behavior of the other type passed with this kind throws ClassCastException
                // here.
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.behavior;
                if (enabled && hideBottomViewOnScrollBehavior.j == 1) {
                    hideBottomViewOnScrollBehavior.v(this.view);
                    return;
                }
                return;
            default:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.behavior;
                if (enabled && hideViewOnScrollBehavior.j == 1) {
                    hideViewOnScrollBehavior.w(this.view);
                    return;
                }
                return;
        }
    }
}
