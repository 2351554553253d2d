/*
 * Runs one of several fixed actions on a media3 player-control layout manager, chosen by the kind
 * byte given at construction. The controller object is that manager, and each action reads, writes
 * or calls its private members through LibraryAccess. Kind 0 shows all bars and 1 applies
 * minimal-mode visibility, margins and scrubber state. Kind 2 moves buttons between the basic and
 * extra rows to fit the width, kinds 3 to 5 start hide animators, and any other value sets the UX
 * state to 2. Each instance is a Runnable, so it can be posted and run later.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.emysti.edou.R;

import java.util.ArrayList;
import java.util.List;

public final class ControllerTask implements Runnable {
    /** The served media3 PlayerControlViewLayoutManager, whose private members this task reads. */
    public static final Class<?> LAYOUT_MANAGER = LibraryAccess.type("androidx.media3.ui.PlayerControlViewLayoutManager");

    /**
     * Selects the branch in run; values outside 0 to 5 fall to the default branch.
     */
    public final byte kind;
    /**
     * The layout manager instance every action targets; it is passed to LibraryAccess as the
     * receiver.
     */
    public final Object controller;

    public ControllerTask(Object controller, byte b) {
        this.kind = b;
        this.controller = controller;
    }

    /** The layout manager's private static getWidthWithMargins. */
    public static int getWidthWithMargins(View view) {
        // Static, so null is passed as the receiver; case 2 adds these values up and compares the
        // total with the available width.
        return (Integer) LibraryAccess.call(null, LAYOUT_MANAGER, "getWidthWithMargins", new Class<?>[]{View.class}, view);
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        Object alphaTarget = this.controller;
        switch (b) {
            case 0:
                // Kind 0 delegates entirely to the manager's showAllBars.
                LibraryAccess.call(alphaTarget, LAYOUT_MANAGER, "showAllBars", new Class<?>[0]);
                return;
            case 1:
                // Kind 1 reads the time bar, the minimal-mode flag and the minimal controls; the
                // time bar and the minimal controls may be absent and are null-checked.
                View view = (View) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "timeBar");
                boolean isMinimalMode = (Boolean) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "isMinimalMode");
                View minimalControls = (View) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "minimalControls");
                // Minimal controls are VISIBLE (0) only in minimal mode and INVISIBLE (4)
                // otherwise, so they keep their layout space.
                if (minimalControls != null) {
                    minimalControls.setVisibility(isMinimalMode ? 0 : 4);
                }
                if (view != null) {
                    int dimensionPixelSize = ((View) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "playerControlView")).getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (marginLayoutParams != null) {
                        // Minimal mode sets the bottom margin to 0, otherwise to the
                        // exo_styled_progress_margin_bottom dimension; setLayoutParams is what
                        // makes the change take effect.
                        marginLayoutParams.bottomMargin = isMinimalMode ? 0 : dimensionPixelSize;
                        view.setLayoutParams(marginLayoutParams);
                    }
                    if (view instanceof DefaultTimeBar) {
                        DefaultTimeBar animatedProgressView = (DefaultTimeBar) view;
                        // seekBounds is the rectangle invalidated after each scrubber change, so
                        // only that area redraws.
                        Rect rect = (Rect) LibraryAccess.get(animatedProgressView, DefaultTimeBar.class, "seekBounds");
                        ValueAnimator valueAnimator = (ValueAnimator) LibraryAccess.get(animatedProgressView, DefaultTimeBar.class, "scrubberScalingAnimator");
                        // Minimal mode hides the scrubber (scale 0) with padding disabled.
                        // Otherwise uxState 1 hides it with padding kept, uxState 3 leaves it
                        // untouched, and any other state shows it at scale 1. A running scaling
                        // animator is cancelled first so it cannot overwrite the value set here.
                        if (isMinimalMode) {
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            LibraryAccess.set(animatedProgressView, DefaultTimeBar.class, "scrubberPaddingDisabled", true);
                            LibraryAccess.set(animatedProgressView, DefaultTimeBar.class, "scrubberScale", 0.0f);
                            animatedProgressView.invalidate(rect);
                        } else {
                            int b2 = (Integer) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "uxState");
                            if (b2 == 1) {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }
                                LibraryAccess.set(animatedProgressView, DefaultTimeBar.class, "scrubberPaddingDisabled", false);
                                LibraryAccess.set(animatedProgressView, DefaultTimeBar.class, "scrubberScale", 0.0f);
                                animatedProgressView.invalidate(rect);
                            } else if (b2 != 3) {
                                if (valueAnimator.isStarted()) {
                                    valueAnimator.cancel();
                                }
                                LibraryAccess.set(animatedProgressView, DefaultTimeBar.class, "scrubberPaddingDisabled", false);
                                LibraryAccess.set(animatedProgressView, DefaultTimeBar.class, "scrubberScale", 1.0f);
                                animatedProgressView.invalidate(rect);
                            }
                        }
                    }
                }
                // Each shown button stays VISIBLE unless minimal mode is on and
                // shouldHideInMinimalMode returns true for it, in which case it becomes INVISIBLE
                // (4).
                List arrayList = (List) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "shownButtons");
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    View view2 = (View) arrayList.get(i2);
                    view2.setVisibility(!isMinimalMode || !(Boolean) LibraryAccess.call(alphaTarget, LAYOUT_MANAGER, "shouldHideInMinimalMode", new Class<?>[]{View.class}, view2) ? 0 : 4);
                }
                return;
            case 2:
                // Kind 2 re-lays out the overflow and returns early when either the basic or the
                // extra controls container is missing.
                ValueAnimator valueAnimator2 = (ValueAnimator) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "overflowShowAnimator");
                View view3 = (View) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "overflowShowButton");
                View view4 = (View) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "playerControlView");
                ViewGroup viewGroup = (ViewGroup) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "extraControls");
                ViewGroup viewGroup2 = (ViewGroup) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "basicControls");
                if (viewGroup2 == null || viewGroup == null) {
                    return;
                }
                // The available width is the control view's width minus its horizontal padding;
                // for example, 1080 wide with 24 padding on each side gives 1032.
                int width = (view4.getWidth() - view4.getPaddingLeft()) - view4.getPaddingRight();
                // Move all extra controls except the last one back to the basic controls.
                while (viewGroup.getChildCount() > 1) {
                    // Each pass takes the second-to-last child and inserts it at the front of the
                    // basic controls, which restores their order. The extra row's last child is
                    // never moved and serves as the insertion anchor below.
                    View childAt = viewGroup.getChildAt(viewGroup.getChildCount() - 2);
                    viewGroup.removeViewAt(viewGroup.getChildCount() - 2);
                    viewGroup2.addView(childAt, 0);
                }
                if (view3 != null) {
                    // The overflow button is set to GONE (8) until the width check shows it is
                    // needed.
                    view3.setVisibility(8);
                }
                // The required width starts with the time view and adds every basic child except
                // the last one; that last child is also never moved out.
                int c = getWidthWithMargins((View) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "timeView"));
                int childCount = viewGroup2.getChildCount() - 1;
                for (int i3 = 0; i3 < childCount; i3++) {
                    c += getWidthWithMargins(viewGroup2.getChildAt(i3));
                }
                // When the row is too wide, the overflow button is shown and its width added, then
                // leading basic children are collected until the total fits. For example, width
                // 1000 and total 1150 plus a 100-wide button gives 1250. Removing children of 200
                // and 100 leaves 950, so two children move.
                if (c > width) {
                    if (view3 != null) {
                        view3.setVisibility(0);
                        c += getWidthWithMargins(view3);
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (int i4 = 0; i4 < childCount; i4++) {
                        View childAt2 = viewGroup2.getChildAt(i4);
                        int c2 = c - getWidthWithMargins(childAt2);
                        arrayList2.add(childAt2);
                        c = c2;
                        if (c <= width) {
                            break;
                        }
                    }
                    if (!arrayList2.isEmpty()) {
                        // The collected children are the leading ones, so a single removeViews
                        // call detaches them. Each is then added before the extra row's last
                        // child, keeping their order.
                        viewGroup2.removeViews(0, arrayList2.size());
                        for (int i5 = 0; i5 < arrayList2.size(); i5++) {
                            viewGroup.addView((View) arrayList2.get(i5), viewGroup.getChildCount() - 1);
                        }
                        return;
                    }
                    return;
                } else if (LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "extraControlsScrollView") == null || ((View) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "extraControlsScrollView")).getVisibility() != View.VISIBLE || ((ValueAnimator) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "overflowHideAnimator")).isStarted()) {
                    return;
                } else {
                    valueAnimator2.cancel();
                    ((ValueAnimator) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "overflowHideAnimator")).start();
                    return;
                }
            // Kinds 3 to 5 start the matching hide AnimatorSet; kind 5 also posts the manager's
            // hideProgressBarRunnable to run 2000 ms later.
            case 3:
                ((AnimatorSet) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "hideAllBarsAnimator")).start();
                return;
            case 4:
                ((AnimatorSet) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "hideProgressBarAnimator")).start();
                return;
            case 5:
                ((AnimatorSet) LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "hideMainBarAnimator")).start();
                LibraryAccess.call(alphaTarget, LAYOUT_MANAGER, "postDelayedRunnable", new Class<?>[]{Runnable.class, long.class}, LibraryAccess.get(alphaTarget, LAYOUT_MANAGER, "hideProgressBarRunnable"), 2000L);
                return;
            default:
                // Any other kind sets the manager's UX state to 2 through setUxState.
                LibraryAccess.call(alphaTarget, LAYOUT_MANAGER, "setUxState", new Class<?>[]{int.class}, 2);
                return;
        }
    }
}
