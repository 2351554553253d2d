/*
 * A page-change callback that reacts only to page selection; scroll and scroll-state events are
 * ignored. For kind 0 it moves the highlight of a DotsIndicator from the old dot to the new one,
 * with animation. For any other kind it forwards the position to a PositionCallback. The target's
 * type must match the kind, or the cast fails.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.viewpagerdots.DotsIndicator;

public final class PageChangeDispatcher implements PageChangeCallback {
    // 0: target is a DotsIndicator; otherwise a PositionCallback
    public final byte kind;
    /**
     * Cast on each selection to the type the kind names.
     */
    public final Object target;

    public PageChangeDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * These four private methods have empty bodies and nothing in this class calls them.
     */
    private final void onStateDragging(int i) {
    }

    private final void onStateIdle(int i) {
    }

    private final void onScrollPositional(int i, float f) {
    }

    private final void onScrollOffset(int i, float f) {
    }

    /**
     * Scroll-state, and below scroll-offset, callbacks are empty, so only selections have any
     * effect.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0: {
                DotsIndicator indicator = (DotsIndicator) this.target;
                ViewPager pager = indicator.j;
                // With no pager or no adapter, nothing changes, not even the stored position.
                if (pager != null && pager.getAdapter() != null) {
                    Animator selectAnimator = indicator.p;
                    Animator deselectAnimator = indicator.q;
                    // A running animator is ended and then cancelled, so it reaches its end state
                    // before being retargeted and started again.
                    if (deselectAnimator.isRunning()) {
                        deselectAnimator.end();
                        deselectAnimator.cancel();
                    }
                    if (selectAnimator.isRunning()) {
                        selectAnimator.end();
                        selectAnimator.cancel();
                    }
                    // A negative stored position means no dot was selected before, so there is no
                    // dot to deselect.
                    int lastPosition = indicator.t;
                    View previousDot;
                    if (lastPosition >= 0) {
                        previousDot = indicator.getChildAt(lastPosition);
                    } else {
                        previousDot = null;
                    }
                    // The old dot gets its plain background back and the deselect animation; a
                    // position with no child view is skipped.
                    if (previousDot != null) {
                        previousDot.setBackgroundResource(indicator.o);
                        deselectAnimator.setTarget(previousDot);
                        deselectAnimator.start();
                    }
                    // getChildAt returns null for a position with no dot, and then the highlight
                    // step is skipped.
                    View currentDot = indicator.getChildAt(position);
                    if (currentDot != null) {
                        currentDot.setBackgroundResource(indicator.n);
                        selectAnimator.setTarget(currentDot);
                        selectAnimator.start();
                    }
                    // The position is stored even when no dot exists there, and becomes the
                    // previous dot on the next selection.
                    indicator.t = position;
                }
                return;
            }
            // Any kind other than 0 only passes the selected position on.
            default: {
                ((PositionCallback) this.target).invoke(position);
                return;
            }
        }
    }

    @Override
    public final void onPageScrolled(int i, float f) {
    }
}
