/*
 * Orientation helper over a RecyclerView.LayoutManager, where each method measures or moves along
 * an axis chosen by the mode byte fixed at construction. Mode 0 maps the primary axis to
 * horizontal (left, right, width, horizontal offsets) and the secondary axis to vertical; any
 * other mode swaps them. Layout code can therefore be written once in terms of start, end, space
 * and measurement, and the mode supplies the right axis. Edge and size values include item
 * decorations and the child's margins. The transformed variants reuse the inherited tempRect as
 * scratch space and overwrite it on every call.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class OrientationAdapter extends SchemaDelegate {
    public final byte mode;

    /**
     * b becomes the mode: 0 means horizontal and any other value means vertical.
     */
    public OrientationAdapter(RecyclerView.LayoutManager manager, byte b) {
        super(manager);
        this.mode = b;
    }

    /**
     * Far edge of the child on the primary axis: the decorated right (or bottom) plus the trailing
     * margin, so right 200 with margin 8 gives 208. In each method the getClass() call on the
     * manager only throws NullPointerException when the manager is null.
     */
    @Override // unnamed.SchemaDelegate
    public final int getDecoratedEnd(View view) {
        switch (mode) {
            case 0:
                ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((RecyclerView.LayoutManager) this.layoutManager).getClass();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedRight(view) + marginLayoutParams.rightMargin;
            default:
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((RecyclerView.LayoutManager) this.layoutManager).getClass();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedBottom(view) + marginLayoutParams2.bottomMargin;
        }
    }

    /**
     * Full size along the primary axis, counting decorations and both margins; for example,
     * measured width 100 with margins 4 and 6 gives 110.
     */
    @Override // unnamed.SchemaDelegate
    public final int getDecoratedMeasurement(View view) {
        switch (mode) {
            case 0:
                ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((RecyclerView.LayoutManager) this.layoutManager).getClass();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedMeasuredWidth(view) + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            default:
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((RecyclerView.LayoutManager) this.layoutManager).getClass();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedMeasuredHeight(view) + marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
        }
    }

    /**
     * Same as getDecoratedMeasurement but on the secondary axis, so mode 0 returns the height plus
     * the top and bottom margins.
     */
    @Override // unnamed.SchemaDelegate
    public final int getDecoratedMeasurementInOther(View view) {
        switch (mode) {
            case 0:
                ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((RecyclerView.LayoutManager) this.layoutManager).getClass();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedMeasuredHeight(view) + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            default:
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((RecyclerView.LayoutManager) this.layoutManager).getClass();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedMeasuredWidth(view) + marginLayoutParams2.leftMargin + marginLayoutParams2.rightMargin;
        }
    }

    /**
     * Near edge minus the leading margin, which can go negative; for example, left 0 with margin 5
     * gives -5.
     */
    @Override // unnamed.SchemaDelegate
    public final int getDecoratedStart(View view) {
        switch (mode) {
            case 0:
                ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((RecyclerView.LayoutManager) this.layoutManager).getClass();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedLeft(view) - marginLayoutParams.leftMargin;
            default:
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                ((RecyclerView.LayoutManager) this.layoutManager).getClass();
                return ((RecyclerView.LayoutManager) this.layoutManager).getDecoratedTop(view) - marginLayoutParams2.topMargin;
        }
    }

    /**
     * Raw size of the manager on the primary axis, with padding ignored.
     */
    @Override // unnamed.SchemaDelegate
    public final int getEnd() {
        switch (mode) {
            case 0:
                return ((RecyclerView.LayoutManager) this.layoutManager).getWidth();
            default:
                return ((RecyclerView.LayoutManager) this.layoutManager).getHeight();
        }
    }

    /**
     * Last usable coordinate, found as size minus trailing padding; for example, width 1080 with
     * right padding 16 gives 1064.
     */
    @Override // unnamed.SchemaDelegate
    public final int getEndAfterPadding() {
        switch (mode) {
            case 0:
                RecyclerView.LayoutManager horizontalManager = (RecyclerView.LayoutManager) this.layoutManager;
                return horizontalManager.getWidth() - horizontalManager.getPaddingRight();
            default:
                RecyclerView.LayoutManager verticalManager = (RecyclerView.LayoutManager) this.layoutManager;
                return verticalManager.getHeight() - verticalManager.getPaddingBottom();
        }
    }

    /**
     * Trailing padding only: right in mode 0, bottom otherwise.
     */
    @Override // unnamed.SchemaDelegate
    public final int getEndPadding() {
        switch (mode) {
            case 0:
                return ((RecyclerView.LayoutManager) this.layoutManager).getPaddingRight();
            default:
                return ((RecyclerView.LayoutManager) this.layoutManager).getPaddingBottom();
        }
    }

    /**
     * Measure mode of the primary axis, as reported by the manager.
     */
    @Override // unnamed.SchemaDelegate
    public final int getMode() {
        switch (mode) {
            case 0:
                return ((RecyclerView.LayoutManager) this.layoutManager).getWidthMode();
            default:
                return ((RecyclerView.LayoutManager) this.layoutManager).getHeightMode();
        }
    }

    /**
     * Measure mode of the secondary axis, always the opposite axis from getMode.
     */
    @Override // unnamed.SchemaDelegate
    public final int getModeInOther() {
        switch (mode) {
            case 0:
                return ((RecyclerView.LayoutManager) this.layoutManager).getHeightMode();
            default:
                return ((RecyclerView.LayoutManager) this.layoutManager).getWidthMode();
        }
    }

    /**
     * The usable area starts at the leading padding, because coordinates begin at 0.
     */
    @Override // unnamed.SchemaDelegate
    public final int getStartAfterPadding() {
        switch (mode) {
            case 0:
                return ((RecyclerView.LayoutManager) this.layoutManager).getPaddingLeft();
            default:
                return ((RecyclerView.LayoutManager) this.layoutManager).getPaddingTop();
        }
    }

    /**
     * Usable space between the two paddings, equal to getEndAfterPadding minus
     * getStartAfterPadding; for example, 1080 - 16 - 16 = 1048.
     */
    @Override // unnamed.SchemaDelegate
    public final int getTotalSpace() {
        switch (mode) {
            case 0:
                RecyclerView.LayoutManager horizontalManager = (RecyclerView.LayoutManager) this.layoutManager;
                return horizontalManager.getWidth() - horizontalManager.getPaddingLeft() - horizontalManager.getPaddingRight();
            default:
                RecyclerView.LayoutManager verticalManager = (RecyclerView.LayoutManager) this.layoutManager;
                return verticalManager.getHeight() - verticalManager.getPaddingTop() - verticalManager.getPaddingBottom();
        }
    }

    /**
     * Writes the child's transformed bounding box, decorations included (flag true), into tempRect
     * and returns its right or bottom edge.
     */
    @Override // unnamed.SchemaDelegate
    public final int getTransformedEndWithDecoration(View view) {
        switch (mode) {
            case 0:
                RecyclerView.LayoutManager horizontalManager = (RecyclerView.LayoutManager) this.layoutManager;
                Rect rect = (Rect) this.tempRect;
                horizontalManager.getTransformedBoundingBox(view, true, rect);
                return rect.right;
            default:
                RecyclerView.LayoutManager verticalManager = (RecyclerView.LayoutManager) this.layoutManager;
                Rect rect2 = (Rect) this.tempRect;
                verticalManager.getTransformedBoundingBox(view, true, rect2);
                return rect2.bottom;
        }
    }

    /**
     * Counterpart to the previous method that returns the left or top of the same transformed box,
     * again overwriting tempRect.
     */
    @Override // unnamed.SchemaDelegate
    public final int getTransformedStartWithDecoration(View view) {
        switch (mode) {
            case 0:
                RecyclerView.LayoutManager horizontalManager = (RecyclerView.LayoutManager) this.layoutManager;
                Rect rect = (Rect) this.tempRect;
                horizontalManager.getTransformedBoundingBox(view, true, rect);
                return rect.left;
            default:
                RecyclerView.LayoutManager verticalManager = (RecyclerView.LayoutManager) this.layoutManager;
                Rect rect2 = (Rect) this.tempRect;
                verticalManager.getTransformedBoundingBox(view, true, rect2);
                return rect2.top;
        }
    }

    /**
     * Shifts every attached child by i pixels on the primary axis; positive values move children
     * toward the right or bottom.
     */
    @Override // unnamed.SchemaDelegate
    public final void offsetChildren(int i) {
        switch (mode) {
            case 0:
                ((RecyclerView.LayoutManager) this.layoutManager).offsetChildrenHorizontal(i);
                return;
            default:
                ((RecyclerView.LayoutManager) this.layoutManager).offsetChildrenVertical(i);
                return;
        }
    }
}
