/*
 * Draws a vertical scroll track and a thumb along the right edge of an attached RecyclerView, and
 * lets the user drag the thumb to jump through the list. attachRecyclerView registers a scroll
 * listener and an adapter data observer. detachRecyclerView, which also runs when the view leaves
 * the window, removes them. updateThumb turns the RecyclerView's vertical scroll range, extent and
 * offset into trackRect and thumbRect, and both onDraw and onTouchEvent call it before using those
 * rectangles. While a drag is active, scrollToTouchY maps the touch height to an item position,
 * and the dragging flag carries the gesture across touch events.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emysti.edou.R;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import unnamed.ObserverDispatcher;
import unnamed.ScrollCallback;

public final class RecyclerViewFastScroller extends View {

    public RecyclerViewFastScroller(final Context context) {
        // The value 6 contains the 2 flag, so the three-argument constructor drops the attribute
        // set, which is null here anyway.
        this(context, null, 6);
    }

    public RecyclerViewFastScroller(final Context context, final AttributeSet attributeSet) {
        // The value 4 lacks the 2 flag, so the given attribute set is passed on to View.
        this(context, attributeSet, 4);
    }

    // When bit 2 of defStyleAttr is set the attribute set is ignored; no default style is applied.
    public RecyclerViewFastScroller(final Context context, final AttributeSet attributeSet,
                                    final int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attributeSet, 0);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded ends. The themed color is
        // resolved first, and setAlpha then replaces its alpha with 60 of 255, so the track is
        // faint.
        Paint trackPaint = new Paint(1);
        trackPaint.setColor(this.resolveColorAttr(R.attr.colorControlNormal, 855638016));
        trackPaint.setAlpha(60);
        this.trackPaint = trackPaint;
        // After the themed color is resolved, alpha 210 of 255 keeps the thumb mostly opaque over
        // the track.
        Paint thumbPaint = new Paint(1);
        thumbPaint.setColor(this.resolveColorAttr(R.attr.colorPrimary, -10066330));
        thumbPaint.setAlpha(210);
        this.thumbPaint = thumbPaint;
        // Both callbacks are built once per view and are only registered on a RecyclerView and its
        // adapter inside attachRecyclerView.
        this.scrollListener = new ScrollCallback(this, (byte) 2);
        this.adapterObserver = new ObserverDispatcher(this, (byte) 5);
    }

    /**
     * This is null while detached, and onDraw and onTouchEvent do nothing while it is null.
     */
    public RecyclerView recyclerView;

    /**
     * Holds the adapter seen at attach time, so detachRecyclerView unregisters the observer from
     * the same adapter it was registered on.
     */
    public RecyclerView.Adapter<?> adapter;

    /**
     * updateThumb rewrites both rectangles, in this view's own coordinates, on each draw and each
     * touch-down.
     */
    public final RectF thumbRect = new RectF();

    public final RectF trackRect = new RectF();

    /**
     * Field initializers run after View's constructor, so resources are already available to
     * dpToPx. At density 2.0 the thumb is 32 px wide.
     */
    public final int thumbWidth = this.dpToPx(16);

    /**
     * Sets a lower bound on thumb height, so a very long list still has a thumb large enough to
     * grab.
     */
    public final int minThumbHeight = this.dpToPx(48);

    public final int trackWidth = this.dpToPx(4);

    /**
     * This margin is added on every side of the thumb when a touch-down is hit-tested.
     */
    public final int touchSlop = this.dpToPx(8);

    /**
     * True from an accepted touch-down until the up or cancel event. Move events are only handled
     * while it is set.
     */
    public boolean dragging;

    public final Paint trackPaint;

    public final Paint thumbPaint;

    public final ScrollCallback scrollListener;

    public final ObserverDispatcher adapterObserver;

    /**
     * Attaching the same RecyclerView again returns at once, so listeners are never added twice.
     * The adapter is read here, so only an adapter already set on the RecyclerView gets observed;
     * set the adapter before calling this.
     */
    public final void attachRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        // Removes the listeners from any previous RecyclerView and adapter before switching.
        this.detachRecyclerView();
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(this.scrollListener);
        this.adapter = recyclerView.getAdapter();
        RecyclerView.Adapter<?> currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.registerAdapterDataObserver(this.adapterObserver);
        }
        this.invalidate();
    }

    /**
     * When nothing is attached this only clears fields, so repeated calls do no harm.
     */
    public final void detachRecyclerView() {
        RecyclerView.Adapter<?> currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
        this.adapter = null;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(this.scrollListener);
        }
        this.recyclerView = null;
        // Ends any drag in progress, so a later attach starts without one.
        this.dragging = false;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing the listeners here keeps the RecyclerView and its adapter from holding
        // references to this view after it leaves the window.
        this.detachRecyclerView();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        RecyclerView.Adapter<?> currentAdapter;
        int count;
        super.onDraw(canvas);
        RecyclerView recyclerView = this.recyclerView;
        // Nothing is drawn unless there are at least two items, the view has a height, and the
        // content is taller than the viewport (updateThumb returns true).
        if (recyclerView != null && (currentAdapter = recyclerView.getAdapter()) != null && (count = currentAdapter.getItemCount()) > 1 && this.getHeight() > 0 && this.updateThumb(recyclerView)) {
            RectF rectF = this.thumbRect;
            if (!(rectF.height() <= 0.0f)) {
                RectF trackRect = this.trackRect;
                // The track is drawn first so the thumb covers it, and a radius of half the width
                // gives pill-shaped ends.
                canvas.drawRoundRect(trackRect, trackRect.width() / 2.0f, trackRect.width() / 2.0f, this.trackPaint);
                canvas.drawRoundRect(rectF, (float) this.thumbWidth / 2.0f, (float) this.thumbWidth / 2.0f, this.thumbPaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        RecyclerView.Adapter<?> currentAdapter;
        int count;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && (currentAdapter = recyclerView.getAdapter()) != null && (count = currentAdapter.getItemCount()) > 1 && this.getHeight() > 0) {
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Recomputes thumbRect from the current scroll state so the hit test uses the
                    // thumb's present position. If the list fits on screen, the touch is refused.
                    if (this.updateThumb(recyclerView)) {
                        RectF rectF = this.thumbRect;
                        // A touch on the enlarged thumb or anywhere in the strip along the right edge starts a drag.
                        if (new RectF(rectF.left - (float) this.touchSlop,
                                rectF.top - (float) this.touchSlop,
                                rectF.right + (float) this.touchSlop, rectF.bottom + (float) this
                                .touchSlop)
                                .contains(motionEvent.getX(), motionEvent.getY()) ||
                                !(motionEvent.getX() < this.getWidth() - this.dpToPx(32))) {
                            // Asking the parent not to intercept stops a scrolling parent from
                            // taking the following move events away from the drag.
                            ViewParent viewParent = this.getParent();
                            if (viewParent != null) {
                                viewParent.requestDisallowInterceptTouchEvent(true);
                            }
                            this.dragging = true;
                            // The list jumps to the touched position at once, before any movement.
                            // Returning true claims the rest of the gesture.
                            this.scrollToTouchY(motionEvent.getY(), recyclerView, count);
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Move events of a gesture that began outside the thumb area are left to other
                    // views.
                    if (!this.dragging) {
                        return false;
                    }
                    this.scrollToTouchY(motionEvent.getY(), recyclerView, count);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releases the parent's intercept lock and redraws so the thumb reflects the
                    // final position.
                    if (this.dragging) {
                        ViewParent viewParent = this.getParent();
                        if (viewParent != null) {
                            viewParent.requestDisallowInterceptTouchEvent(false);
                        }
                        this.dragging = false;
                        this.invalidate();
                        return true;
                    }
                    // Here dragging is false, so an up or cancel without a drag is not consumed.
                    return this.dragging;
                default:
                    return this.dragging;
            }
        }
        return false;
    }

    /**
     * Maps the touch height linearly onto item positions. With a height of 1000 px and 101 items,
     * y = 750 gives fraction 0.75 and position round(0.75 * 100) = 75, placed at the top with
     * offset 0. Touches above or below the view are clamped, so dragging past either end lands on
     * the first or last item. Only LinearLayoutManager and its subclasses are handled; with any
     * other layout manager the call does nothing.
     */
    public final void scrollToTouchY(float y, RecyclerView recyclerView, int itemCount) {
        LinearLayoutManager linearLayoutManager;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else {
            linearLayoutManager = null;
        }
        if (linearLayoutManager == null) {
            return;
        }
        float clampedY = RangesKt.coerceIn(y, 0.0f, (float) this.getHeight());
        float fraction = this.getHeight() != 0 ? clampedY / ((float) this.getHeight()) : 0.0f;
        int lastIndex = itemCount - 1;
        linearLayoutManager.scrollToPositionWithOffset(RangesKt.coerceIn(MathKt.roundToInt(fraction * (float) lastIndex), 0, lastIndex), 0);
        this.invalidate();
    }

    /**
     * Returns false and empties thumbRect when the scroll range is unknown or the content fits in
     * the viewport. Otherwise the thumb height is the visible share of the content, at least
     * minThumbHeight and at most the view height. The thumb's top moves over the remaining space
     * in proportion to the offset. Example: height 1000, range 5000, extent 1000 and offset 2000
     * give a 200 px thumb (if minThumbHeight is below 200), 800 px of travel, and a top of 2000 /
     * 4000 * 800 = 400.
     */
    public final boolean updateThumb(RecyclerView recyclerView) {
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        int offset = recyclerView.computeVerticalScrollOffset();
        float thumbLeft = (float) this.getWidth() - this.thumbWidth;
        float centerX = this.thumbWidth / 2.0f + thumbLeft;
        int trackWidth = this.trackWidth;
        // The narrow track is centered on the thumb's horizontal center and spans the full view
        // height.
        this.trackRect.set(centerX - trackWidth / 2.0f, 0.0f, trackWidth / 2.0f + centerX, (float) this.getHeight());
        RectF rectF = this.thumbRect;
        if (range > 0 && extent > 0 && range > extent) {
            float thumbHeight = Math.max(this.minThumbHeight, (float) extent / range * this.getHeight());
            float height = (float) this.getHeight();
            if (thumbHeight > height) {
                thumbHeight = height;
            }
            float available = this.getHeight() - thumbHeight;
            // Clamping keeps the thumb inside the view even if the reported offset exceeds range
            // minus extent.
            float top = RangesKt.coerceIn((float) offset / (range - extent) * available, 0.0f, available);
            rectF.set(thumbLeft, top, (float) this.getWidth(), thumbHeight + top);
            return true;
        }
        rectF.setEmpty();
        return false;
    }

    public final int dpToPx(int dp) {
        // Rounds to the nearest pixel. For example, 4 dp at density 2.625 is 10.5, which rounds to
        // 11.
        return MathKt.roundToInt((float) dp * this.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns defaultColor when the theme does not define the attribute. Otherwise it reads the
     * color through a styled-attributes array, which is recycled in finally even if getColor
     * throws.
     */
    public final int resolveColorAttr(int attr, int defaultColor) {
        int color;
        TypedValue tv = new TypedValue();
        if (!this.getContext().getTheme().resolveAttribute(attr, tv, true)) {
            return defaultColor;
        }
        TypedArray typedArray = this.getContext().obtainStyledAttributes(new int[]{attr});
        try {
            color = typedArray.getColor(0, defaultColor);
        } finally {
            typedArray.recycle();
        }
        return color;
    }
}
