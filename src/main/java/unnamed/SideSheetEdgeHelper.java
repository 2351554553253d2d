/*
 * Supplies edge-specific geometry so one side-sheet behaviour can drive a sheet on either the left
 * edge or the right edge. Every method switches on side and reads parentWidth, childWidth,
 * innerMargin and parentInnerEdge from the shared SideSheetBehavior, so those must be current when
 * called. The start bound is the hidden position and the end bound is the expanded one. The slide
 * offset runs from 0 at the start bound to 1 at the end bound.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetEdgeHelper extends KeyboardLayoutUtils {

    // 0 for a sheet on the left edge, otherwise the right edge.
    public final byte side;

    public final SideSheetBehavior behavior;

    public SideSheetEdgeHelper(SideSheetBehavior sheet, byte b) {
        this.side = b;
        this.behavior = sheet;
    }

    @Override
    public final boolean shouldHide(View child, float xvel) {
        byte b = this.side;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (b) {
            case 0:
                if (Math.abs((xvel * sideSheetBehavior.velocityFactor) + child.getLeft()) > 0.5f) {
                    return true;
                }
                return false;
            default:
                if (Math.abs((xvel * sideSheetBehavior.velocityFactor) + child.getRight()) > 0.5f) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final void setEdgeMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int val) {
        switch (this.side) {
            case 0:
                marginLayoutParams.leftMargin = val;
                return;
            default:
                marginLayoutParams.rightMargin = val;
                return;
        }
    }

    @Override
    public final void updateMarginForOffset(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2) {
        byte b = this.side;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (b) {
            case 0:
                if (i <= sideSheetBehavior.parentWidth) {
                    marginLayoutParams.leftMargin = i2;
                    return;
                }
                return;
            default:
                int i3 = sideSheetBehavior.parentWidth;
                if (i <= i3) {
                    marginLayoutParams.rightMargin = i3 - i;
                    return;
                }
                return;
        }
    }

    @Override
    public final int getInnerMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final float calculateSlideOffset(int currentPosition) {
        switch (this.side) {
            case 0:
                float startBound = getStartBound();
                // Left example: childWidth 300, innerMargin 0 and parentInnerEdge 0 give start
                // -300 and end 0, so position -150 gives 0.5. Right example: parentWidth 1080 and
                // end 780 make position 930 give 150/300 = 0.5. Equal bounds make the float
                // division yield NaN or infinity.
                return (currentPosition - startBound) / (getEndBound() - startBound);
            default:
                float parentWidth = this.behavior.parentWidth;
                return (parentWidth - currentPosition) / (parentWidth - getEndBound());
        }
    }

    @Override
    public final int getOuterMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final int getEndBound() {
        byte b = this.side;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (b) {
            case 0:
                // The expanded position is never negative. Right example: 1080-300-16 = 764.
                return Math.max(0, sideSheetBehavior.parentInnerEdge + sideSheetBehavior.innerMargin);
            default:
                return Math.max(0, (sideSheetBehavior.parentWidth - sideSheetBehavior.childWidth) - sideSheetBehavior.innerMargin);
        }
    }

    @Override
    public final int getStartBound() {
        byte b = this.side;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (b) {
            case 0:
                // The left sheet starts fully off-screen, past its own width and margin, while the
                // right sheet starts at the parent's right edge.
                return (-sideSheetBehavior.childWidth) - sideSheetBehavior.innerMargin;
            default:
                return sideSheetBehavior.parentWidth;
        }
    }

    @Override
    public final int getOuterEdge() {
        byte b = this.side;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (b) {
            case 0:
                return sideSheetBehavior.innerMargin;
            default:
                return sideSheetBehavior.parentWidth;
        }
    }

    @Override
    public final int getMinBound() {
        switch (this.side) {
            case 0:
                return -this.behavior.childWidth;
            default:
                return getEndBound();
        }
    }

    @Override
    public final int getSheetEdge(View child) {
        byte b = this.side;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (b) {
            case 0:
                // This is the sheet's content-facing edge, including the margin.
                return child.getRight() + sideSheetBehavior.innerMargin;
            default:
                return child.getLeft() - sideSheetBehavior.innerMargin;
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout parent) {
        switch (this.side) {
            case 0:
                return parent.getLeft();
            default:
                return parent.getRight();
        }
    }

    @Override
    public final int getSheetEdgeFlag() {
        switch (this.side) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean isFlingDirection(float xvel) {
        switch (this.side) {
            case 0:
                // Positive x velocity is motion away from the left edge, and negative x velocity
                // is motion away from the right edge.
                return xvel > 0.0f;
            default:
                return xvel < 0.0f;
        }
    }

    @Override
    public final boolean isPastHalf(View child) {
        switch (this.side) {
            case 0:
                // Left sheet: the right edge is compared with half the span between the bounds,
                // 150 for bounds -300 and 0. Right sheet: the left edge is compared with the
                // midpoint of the end bound and parentWidth, 930 for 780 and 1080.
                return child.getRight() < (getEndBound() - getStartBound()) / 2;
            default:
                int left = child.getLeft();
                int parentWidth = this.behavior.parentWidth;
                return left > (getEndBound() + parentWidth) / 2;
        }
    }

    @Override
    public final boolean isHorizontalFling(float xvel, float yvel) {
        switch (this.side) {
            case 0:
                // Both sides use the same test: the fling must be more horizontal than vertical
                // and faster than 500.
                return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500.0f;
            default:
                return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500.0f;
        }
    }
}
