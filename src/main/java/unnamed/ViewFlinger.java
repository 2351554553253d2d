/*
 * Drives RecyclerView fling and smooth-scroll motion frame by frame from an OverScroller. fling
 * and smoothScroll zero the last offsets, set scroll state 2, start the scroller from the origin
 * and post this runnable for the next animation frame. Each run turns the scroller's movement
 * since the last frame into deltas, passes them through the view's scrolling steps and any
 * smooth-scroll animator, and reposts itself until the motion is done, then feeds leftover
 * velocity to the edges and sets state 0.
 */
package unnamed;

import android.os.Build;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class ViewFlinger implements Runnable {
    public Interpolator interpolator;
    public int lastFlingX;
    public int lastFlingY;
    public OverScroller mScroller;
    /**
     * True while run executes; posts asked for then only set readdcall, which run honours once at
     * its end.
     */
    public boolean readd;
    public boolean readdcall;
    public final RecyclerView recyclerView;

    public final void fling(int speedX, int speedY) {
        recyclerView.setScrollState(2);
        // Zeroed because the scroller restarts from the origin, so the first delta is the whole
        // first step.
        this.lastFlingY = 0;
        this.lastFlingX = 0;
        Interpolator interpolator = this.interpolator;
        Interpolator interpolator2 = RecyclerView.S0;
        // The scroller's interpolator is fixed when it is built, so a new OverScroller is made
        // only when the interpolator changes.
        if (interpolator != interpolator2) {
            this.interpolator = interpolator2;
            this.mScroller = new OverScroller(recyclerView.getContext(), interpolator2);
        }
        // Bounds span the whole int range so the scroller never clamps; run ends the motion once
        // the view stops taking movement.
        this.mScroller.fling(0, 0, speedX, speedY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.postOnAnimation();
    }

    // While a run is in progress, only mark that another frame is wanted.
    public final void postOnAnimation() {
        if (this.readd) {
            this.readdcall = true;
            return;
        }
        // Removing first keeps at most one pending post of this runnable.
        recyclerView.removeCallbacks(this);
        WeakHashMap viewMap = ViewSupport.viewMap;
        recyclerView.postOnAnimation(this);
    }

    public ViewFlinger(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        QuintInterpolator interpolator = RecyclerView.S0;
        this.interpolator = interpolator;
        this.readd = false;
        this.readdcall = false;
        this.mScroller = new OverScroller(recyclerView.getContext(), interpolator);
    }

    public final void smoothScroll(int dx, int dy, int duration, BaseInterpolator baseInterpolator) {
        Interpolator interpolator = baseInterpolator;
        RecyclerView recyclerView = this.recyclerView;
        // MIN_VALUE asks for a derived duration: 300 ms plus 300 ms per view length along the main
        // axis, capped at 2000.
        if (duration == Integer.MIN_VALUE) {
            int abs = Math.abs(dx);
            int abs2 = Math.abs(dy);
            // Ties use the vertical axis, since horizontal needs a strictly larger dx.
            boolean horizontal = abs > abs2;
            int width;
            if (horizontal) {
                width = recyclerView.getWidth();
            } else {
                width = recyclerView.getHeight();
            }
            int distance = horizontal ? abs : abs2;
            // For dx 540 on a 1080-wide view: (1 + 0.5) * 300 = 450 ms; 6000 on 1000 gives 2100,
            // capped to 2000.
            duration = Math.min((int) ((1.0f + (((float) distance) / ((float) width))) * 300.0f), 2000);
        }
        // A null interpolator means the default one, so callers passing null keep the existing
        // scroller.
        if (baseInterpolator == null) {
            interpolator = RecyclerView.S0;
        }
        if (this.interpolator != interpolator) {
            this.interpolator = interpolator;
            this.mScroller = new OverScroller(recyclerView.getContext(), interpolator);
        }
        this.lastFlingY = 0;
        this.lastFlingX = 0;
        recyclerView.setScrollState(2);
        this.mScroller.startScroll(0, 0, dx, dy, duration);
        postOnAnimation();
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        int[] consumed = recyclerView.C0;
        // With no w the run aborts the scroller and stops, without reposting or changing the
        // scroll state.
        if (recyclerView.w == null) {
            recyclerView.removeCallbacks(this);
            this.mScroller.abortAnimation();
            return;
        }
        // Clearing readdcall and setting readd makes any post asked for during this run collapse
        // into one repost at the end.
        this.readdcall = false;
        this.readd = true;
        recyclerView.o();
        OverScroller overScroller = this.mScroller;
        // When the scroller has no more offset, the frame skips to the end and the view goes idle
        // unless a repost was asked for.
        if (overScroller.computeScrollOffset()) {
            int currX = overScroller.getCurrX();
            int currY = overScroller.getCurrY();
            // Delta since the last frame: scroller at x 120 after 100 gives dx 20.
            int dx = currX - this.lastFlingX;
            int dy = currY - this.lastFlingY;
            this.lastFlingX = currX;
            this.lastFlingY = currY;
            int unconsumedX = RecyclerView.n(dx, recyclerView.R, recyclerView.T, recyclerView.getWidth());
            int unconsumedY = RecyclerView.n(dy, recyclerView.S, recyclerView.U, recyclerView.getHeight());
            // consumed, nestedConsumed and dispatchConsumed are all the view's C0 array, so each
            // step zeroes it first and reads only its own results.
            int[] nestedConsumed = recyclerView.C0;
            nestedConsumed[0] = 0;
            nestedConsumed[1] = 0;
            // When u reports true, what it wrote into the shared array is taken off the remaining
            // deltas.
            if (recyclerView.u(unconsumedX, unconsumedY, 1, nestedConsumed, null)) {
                unconsumedX -= consumed[0];
                unconsumedY -= consumed[1];
            }
            if (recyclerView.getOverScrollMode() != 2) {
                recyclerView.m(unconsumedX, unconsumedY);
            }
            int consumedX;
            int consumedY;
            // Without v, nothing is counted as consumed here and the whole delta stays unconsumed.
            if (recyclerView.v != null) {
                consumed[0] = 0;
                consumed[1] = 0;
                recyclerView.j0(unconsumedX, unconsumedY, consumed);
                consumedX = consumed[0];
                consumedY = consumed[1];
                unconsumedX -= consumedX;
                unconsumedY -= consumedY;
                ScrollAnimator animator = recyclerView.w.e_2;
                if (animator != null && !animator.pendingInitialRun && animator.running) {
                    int itemCount = recyclerView.q0.b();
                    // No items stops the animator; a target past the end is pulled to the last
                    // item, so 12 with 10 items becomes 9.
                    if (itemCount == 0) {
                        animator.stop();
                    } else if (animator.targetPosition >= itemCount) {
                        animator.targetPosition = itemCount - 1;
                        animator.onAnimation(consumedX, consumedY);
                    } else {
                        animator.onAnimation(consumedX, consumedY);
                    }
                }
            } else {
                consumedX = 0;
                consumedY = 0;
            }
            if (!recyclerView.y.isEmpty()) {
                recyclerView.invalidate();
            }
            int[] dispatchConsumed = recyclerView.C0;
            dispatchConsumed[0] = 0;
            dispatchConsumed[1] = 0;
            recyclerView.v(consumedX, consumedY, unconsumedX, unconsumedY, null, 1, dispatchConsumed);
            int remainingX = unconsumedX - consumed[0];
            int remainingY = unconsumedY - consumed[1];
            if (consumedX != 0 || consumedY != 0) {
                recyclerView.w(consumedX, consumedY);
            }
            if (!RecyclerView.c(recyclerView)) {
                recyclerView.invalidate();
            }
            boolean finishedX = overScroller.getCurrX() == overScroller.getFinalX();
            boolean finishedY = overScroller.getCurrY() == overScroller.getFinalY();
            // Done once the scroller has finished, or each axis reached its end or hit an edge.
            boolean done = overScroller.isFinished()
                    || ((finishedX || remainingX != 0) && (finishedY || remainingY != 0));
            ScrollAnimator currentAnimator = recyclerView.w.e_2;
            // An animator waiting for its first run forces another frame even after the motion is
            // done; the repost only sets readdcall because readd is true.
            if ((currentAnimator != null && currentAnimator.pendingInitialRun) || !done) {
                postOnAnimation();
                androidx.recyclerview.widget.GapWorker prefetcher = recyclerView.o0;
                if (prefetcher != null) {
                    prefetcher.postFromTraversal(recyclerView, consumedX, consumedY);
                }
            } else {
                // Mode 2 is OVER_SCROLL_NEVER, which skips all edge feedback.
                if (recyclerView.getOverScrollMode() != 2) {
                    int velocity = (int) overScroller.getCurrVelocity();
                    int overscrollX;
                    // Velocity takes the sign of the leftover distance: remainingX -15 at velocity
                    // 800 gives -800, and the matching side's object absorbs 800 only if its
                    // isFinished is true.
                    if (remainingX < 0) {
                        overscrollX = -velocity;
                    } else if (remainingX > 0) {
                        overscrollX = velocity;
                    } else {
                        overscrollX = 0;
                    }
                    int overscrollY;
                    if (remainingY < 0) {
                        overscrollY = -velocity;
                    } else if (remainingY > 0) {
                        overscrollY = velocity;
                    } else {
                        overscrollY = 0;
                    }
                    if (overscrollX < 0) {
                        recyclerView.y();
                        if (recyclerView.R.isFinished()) {
                            recyclerView.R.onAbsorb(-overscrollX);
                        }
                    } else if (overscrollX > 0) {
                        recyclerView.z();
                        if (recyclerView.T.isFinished()) {
                            recyclerView.T.onAbsorb(overscrollX);
                        }
                    }
                    if (overscrollY < 0) {
                        recyclerView.A();
                        if (recyclerView.S.isFinished()) {
                            recyclerView.S.onAbsorb(-overscrollY);
                        }
                    } else if (overscrollY > 0) {
                        recyclerView.x();
                        if (recyclerView.U.isFinished()) {
                            recyclerView.U.onAbsorb(overscrollY);
                        }
                    }
                    if (overscrollX != 0 || overscrollY != 0) {
                        recyclerView.postInvalidateOnAnimation();
                    }
                }
                // When Q0 is set, the chunk pool's positions are reset to -1 and its count to 0
                // once motion ends.
                if (RecyclerView.Q0) {
                    ChunkPool chunkPool = recyclerView.p0;
                    int[] positions = (int[]) chunkPool.positions;
                    if (positions != null) {
                        Arrays.fill(positions, -1);
                    }
                    chunkPool.count = 0;
                }
            }
            // On API 35 and above the absolute scroller speed is reported each frame.
            if (Build.VERSION.SDK_INT >= 35) {
                VelocityReporter.report(recyclerView, Math.abs(overScroller.getCurrVelocity()));
            }
        }
        ScrollAnimator pendingAnimator = recyclerView.w.e_2;
        // An animator still awaiting its first run gets a zero step even when the scroller had no
        // new offset.
        if (pendingAnimator != null && pendingAnimator.pendingInitialRun) {
            pendingAnimator.onAnimation(0, 0);
        }
        this.readd = false;
        // A repost asked for during this run is done now, so the flinger keeps running.
        if (this.readdcall) {
            recyclerView.removeCallbacks(this);
            WeakHashMap viewMap = ViewSupport.viewMap;
            recyclerView.postOnAnimation(this);
            return;
        }
        // Reached only when nothing asked to repost: the view returns to state 0.
        recyclerView.setScrollState(0);
        recyclerView.r0(1);
    }
}
