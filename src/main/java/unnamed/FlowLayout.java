/*
 * Abstract ViewGroup that lays out visible children in rows from the start edge. It wraps to a new
 * row when the next child would cross the end padding, unless singleLine is set. onMeasure sizes
 * the view under the parent's spec from the widest row edge and the bottom of the last placed
 * child. onLayout places children with the same spacing rules, mirrored for right-to-left, tags
 * each child with its row index, and counts the rows into rowCount.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.emysti.edou.R;
import com.google.android.material.chip.ChipGroup;

public abstract class FlowLayout extends ViewGroup {
    public int lineSpacing;
    public int itemSpacing;
    public boolean singleLine;
    /**
     * Set by onLayout to 0 only when there are no children at all; otherwise it is at least 1,
     * even if every child is gone.
     */
    public int rowCount;

    public FlowLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public int getItemSpacing() {
        return this.itemSpacing;
    }

    public int getLineSpacing() {
        return this.lineSpacing;
    }

    public int getRowCount() {
        return this.rowCount;
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (getChildCount() == 0) {
            this.rowCount = 0;
            return;
        }
        this.rowCount = 1;
        // Direction 1 is right-to-left. The local paddingRight holds the start-side padding and
        // paddingLeft the end-side padding, so they take the real right and left paddings only for
        // RTL.
        boolean z2 = getLayoutDirection() == 1;
        int paddingRight = z2 ? getPaddingRight() : getPaddingLeft();
        int paddingLeft = z2 ? getPaddingLeft() : getPaddingRight();
        int paddingTop = getPaddingTop();
        // i5 is the start-side cursor along the current row and i6 is the top of the current row;
        // paddingTop is reused as the bottom of the last placed child.
        int i5 = paddingRight;
        int i6 = paddingTop;
        for (int i7 = 0; i7 < getChildCount(); i7++) {
            View childAt = getChildAt(i7);
            if (childAt.getVisibility() == 8) {
                // Gone children take no space and are tagged with row -1.
                childAt.setTag(R.id.row_index_key, -1);
            } else {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                int marginStart = layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).getMarginStart() : 0;
                int marginEnd = layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).getMarginEnd() : 0;
                int measuredWidth = (i5 + marginStart) + childAt.getMeasuredWidth();
                // Wraps when the child's far edge would pass the end padding. For example, with
                // width 100, no padding or margins, itemSpacing 10 and 40-wide children, the third
                // child would end at 140, so it starts row 2.
                if (!this.singleLine && measuredWidth > (i3 - i) - paddingLeft) {
                    measuredWidth = childAt.getMeasuredWidth() + (paddingRight + marginStart);
                    // Start a new row below the previously placed child.
                    i6 = paddingTop + this.lineSpacing;
                    this.rowCount++;
                    i5 = paddingRight;
                }
                // Row tags are zero-based.
                childAt.setTag(R.id.row_index_key, Integer.valueOf(this.rowCount - 1));
                paddingTop = childAt.getMeasuredHeight() + i6;
                if (z2) {
                    // For RTL, the same start-based offsets are measured from the view's right
                    // edge.
                    childAt.layout((i3 - i) - measuredWidth, i6, ((i3 - i) - i5) - marginStart, paddingTop);
                } else {
                    childAt.layout(marginStart + i5, i6, measuredWidth, paddingTop);
                }
                // Moves the cursor past this child's margins and width plus itemSpacing.
                i5 += marginEnd + marginStart + childAt.getMeasuredWidth() + this.itemSpacing;
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int mode = View.MeasureSpec.getMode(i);
        int size2 = View.MeasureSpec.getSize(i2);
        int mode2 = View.MeasureSpec.getMode(i2);
        // EXACTLY and AT_MOST bound the row width. UNSPECIFIED gives no limit, so children never
        // wrap.
        int maxWidth = (mode == Integer.MIN_VALUE || mode == 1073741824) ? size : Integer.MAX_VALUE;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int maxRight = maxWidth - getPaddingRight();
        int childTop = paddingTop;
        int maxChildRight = 0;
        for (int i3 = 0; i3 < getChildCount(); i3++) {
            View childAt = getChildAt(i3);
            if (childAt.getVisibility() != 8) {
                measureChild(childAt, i, i2);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                int leftMargin = layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin : 0;
                int rightMargin = layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin : 0;
                // singleLine keeps every child on the first row.
                if (childAt.getMeasuredWidth() + paddingLeft + leftMargin > maxRight && !this.singleLine) {
                    paddingLeft = getPaddingLeft();
                    // A wrapped row starts lineSpacing below the bottom of the previous child, as
                    // in onLayout.
                    childTop = paddingTop + this.lineSpacing;
                }
                int childRight = childAt.getMeasuredWidth() + paddingLeft + leftMargin;
                paddingTop = childAt.getMeasuredHeight() + childTop;
                // The measured width follows the farthest right edge seen in any row.
                if (childRight > maxChildRight) {
                    maxChildRight = childRight;
                }
                paddingLeft = childAt.getMeasuredWidth() + leftMargin + rightMargin + this.itemSpacing + paddingLeft;
                if (i3 == getChildCount() - 1) {
                    // Only the final child's right margin is added, and only if that child is not
                    // gone.
                    maxChildRight += rightMargin;
                }
            }
        }
        int paddingRight3 = maxChildRight + getPaddingRight();
        // Height comes from the last placed child's bottom, not from the tallest child.
        int paddingBottom = paddingTop + getPaddingBottom();
        // EXACTLY keeps the parent's size, AT_MOST takes the smaller of content and limit, and
        // UNSPECIFIED takes the content size; the same rule applies to height below.
        if (mode != Integer.MIN_VALUE) {
            if (mode != 1073741824) {
                size = paddingRight3;
            }
        } else {
            size = Math.min(paddingRight3, size);
        }
        if (mode2 != Integer.MIN_VALUE) {
            if (mode2 != 1073741824) {
                size2 = paddingBottom;
            }
        } else {
            size2 = Math.min(paddingBottom, size2);
        }
        setMeasuredDimension(size, size2);
    }

    /**
     * These setters only store the value; they do not request a new measure or layout.
     */
    public void setItemSpacing(int i) {
        this.itemSpacing = i;
    }

    public void setLineSpacing(int i) {
        this.lineSpacing = i;
    }

    public void setSingleLine(boolean z) {
        this.singleLine = z;
    }
}
