/*
 * Snap smooth scroller that sets speed by screen density and caps segment time. onTargetFound asks
 * the snap helper for the remaining distance and turns it into a decelerating scroll action.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class DpScrollSmoother extends SmoothScrollerBase {

    public final PagerSnapHelper snapHelper;

    public DpScrollSmoother(PagerSnapHelper pagerSnapHelper, Context context) {
        super(context);
        this.snapHelper = pagerSnapHelper;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel fall as density rises: at 400 dpi this is 100 / 400 = 0.25.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int i) {
        return Math.min(100, super.calculateTimeForScrolling(i));
    }

    @Override
    public final void onTargetFound(View view, ScrollAction action) {
        PagerSnapHelper pagerSnapHelper = this.snapHelper;
        int[] distances = pagerSnapHelper.calculateDistanceToFinalSnap(pagerSnapHelper.recyclerView.getLayoutManager(), view);
        int i = distances[0];
        int i2 = distances[1];
        // The time uses the larger axis distance and the 100 ms cap above, divided by 0.3356: at
        // the cap, 100 / 0.3356 ≈ 297.97, rounded up to 298 ms.
        int time = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(i), Math.abs(i2))) / 0.3356);
        // A time of 0 leaves the action untouched.
        if (time > 0) {
            action.dx = i;
            action.dy = i2;
            action.duration = time;
            action.interpolator = decelerateInterpolator;
            action.changed = true;
        }
    }
}
