/*
 * Snaps a ViewPager2's RecyclerView so that the child nearest the container center ends up
 * centered. findSnapView picks that child, calculateDistanceToFinalSnap measures how far its
 * center lies from the container center on each scrollable axis, and snapToTarget scrolls by that
 * distance. The orientation helpers are cached per layout manager and rebuilt when it changes.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerSnapHelper extends SnapHelperBase {

    public final ViewPager2 viewPager;

    /**
     * Until this is set, snapToTarget returns at once.
     */
    public PagerRecyclerView recyclerView;

    public OrientationAdapterImpl verticalHelper;

    public OrientationAdapterImpl horizontalHelper;

    public final SnapScrollListener scrollListener;

    public PagerSnapHelper(ViewPager2 viewPager) {
        this.scrollListener = new SnapScrollListener(this);
        this.viewPager = viewPager;
    }

    public final int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager, View targetView)
            {
        // Index 0 holds the horizontal distance and index 1 the vertical one; an axis the layout
        // manager cannot scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceFromCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceFromCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        Object fakeDragState = viewPager.w.k;
        // Vertical is checked first, so a layout manager that scrolls both ways is measured
        // vertically.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    public final OrientationAdapter getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Rebuilt whenever the layout manager changes, so a helper is never used with a stale
        // manager.
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new OrientationAdapterImpl(layoutManager, (byte) 0);
        }
        return horizontalHelper;
    }

    public final OrientationAdapter getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new OrientationAdapterImpl(layoutManager, (byte) 1);
        }
        return verticalHelper;
    }

    public static int distanceFromCenter(View targetView, OrientationAdapter helper) {
        // Center is the first helper value plus half the second. A child at 100 with 200 has its
        // center at 200, and a container at 0 with 400 also has its center at 200, so the distance
        // is 0. A positive result means the child sits past the center.
        int childCenter =
                helper.getDecoratedMeasurementInOther(targetView)
                        + (helper.getDecoratedEnd(targetView) / 2);
        int containerCenter = helper.getMode() + (helper.getEnd() / 2);
        return childCenter - containerCenter;
    }

    public static View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationAdapter helper) {
        int childCount = layoutManager.getChildCount();
        // With no children there is no snap target.
        if (childCount == 0) {
            return null;
        }
        View closestChild = null;
        final int center = helper.getMode() + (helper.getEnd() / 2);
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childCenter =
                    helper.getDecoratedMeasurementInOther(child) + (helper.getDecoratedEnd(child) / 2);
            int absDistance = Math.abs(childCenter - center);

            // The strict comparison keeps the first of several equally close children.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    public final void snapToTarget() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }

        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // The scroll call is skipped when the target is already centered.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.m0(snapDistance[0], snapDistance[1], false);
        }
    }
}
