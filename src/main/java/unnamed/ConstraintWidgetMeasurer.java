/*
 * Measures one ConstraintLayout child widget by turning its horizontal and vertical behaviours
 * into Android MeasureSpecs, measuring the companion View, and writing size, baseline and a
 * changed flag into a MeasureResult. The padding and parent-spec fields must be set before
 * measureChild is called, since every child spec is derived from them. A widget's
 * lastHorizontalSpec, lastVerticalSpec and measureRequested are written after each measure and
 * read on the next pass to decide, through isMeasureSpecMatch, whether the previous size can be
 * reused.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintWidgetMeasurer {
    /**
     * Vertical padding handed to child specs is paddingTop plus paddingBottom; horizontal padding
     * is paddingWidth alone.
     */
    public int paddingTop;
    public int paddingBottom;
    public int paddingWidth;
    public int paddingHeight;
    /**
     * Parent measure specs that getChildMeasureSpec narrows for each child.
     */
    public int measureWidth;
    public int measureHeight;
    public final ConstraintLayout parent;
    public final ConstraintLayout layout;

    public ConstraintWidgetMeasurer(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.parent = constraintLayout;
        this.layout = constraintLayout2;
    }

    // True when the new spec would give the same size as the last one used
    public static boolean isMeasureSpecMatch(int i, int i2, int i3) {
        // i is the widget's last spec, i2 the new one and i3 its current size; identical specs
        // match outright.
        if (i == i2) {
            return true;
        }
        int mode = View.MeasureSpec.getMode(i);
        int mode2 = View.MeasureSpec.getMode(i2);
        int size = View.MeasureSpec.getSize(i2);
        // Otherwise the new spec must be EXACTLY at the current size and the old one AT_MOST
        // (Integer.MIN_VALUE) or UNSPECIFIED (0); e.g. old AT_MOST 500, new EXACTLY 200, size 200
        // gives true, but new EXACTLY 180 gives false.
        return mode2 == 1073741824 && (mode == Integer.MIN_VALUE || mode == 0) && i3 == size;
    }

    /**
     * Builds a spec per axis, returns early with the cached size when allowed, else measures the
     * view, clamps to min and max, applies the dimension ratio, and remeasures exactly if that
     * size differs from what the view chose.
     */
    public final void measureChild(LayoutWidget constraintWidget, MeasureResult measureResult) {
        WidgetAnchor rightAnchor = constraintWidget.rightAnchor;
        WidgetAnchor leftAnchor = constraintWidget.leftAnchor;
        // Visibility 8 is View.GONE; such widgets report zero width, height and baseline without
        // touching the view.
        if (constraintWidget.visibility == 8) {
            measureResult.measuredWidth = 0;
            measureResult.measuredHeight = 0;
            measureResult.baseline = 0;
            return;
        }
        // A widget with no parent leaves measureResult as it was.
        if (constraintWidget.parent == null) {
            return;
        }
        ConstraintLayout constraintLayout = this.parent;
        ConstraintLayout.access$000(constraintLayout);
        int horizontalBehavior = measureResult.horizontalBehavior;
        int verticalBehavior = measureResult.verticalBehavior;
        int width = measureResult.width;
        int height = measureResult.height;
        int heightPadding = this.paddingTop + this.paddingBottom;
        int widthPadding = this.paddingWidth;
        View view = constraintWidget.companionView;

        // -2 is WRAP_CONTENT, -1 is MATCH_PARENT, 1073741824 is EXACTLY
        int horizontalSpec;
        // Case 0 pins the given width exactly, case 1 wraps within the parent spec, case 2 starts
        // as wrap, case 3 fills the parent less margins, and any other index gives spec 0.
        switch (ObjectEquality.behaviorIndex(horizontalBehavior)) {
            case 0:
                horizontalSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
                break;
            case 1:
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.measureWidth, widthPadding, -2);
                break;
            case 2: {
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.measureWidth, widthPadding, -2);
                boolean shouldDoWrap = constraintWidget.horizontalMatchConstraint == 1;
                int strategy = measureResult.measureStrategy;
                // Under strategies 1 and 2 the wrap spec becomes EXACTLY at the widget's current
                // width when the strategy is 2, horizontalMatchConstraint is not 1, the view's
                // height already equals the widget's, or the width is resolved.
                if (strategy == 1 || strategy == 2) {
                    boolean otherDimensionStable = view.getMeasuredHeight() == constraintWidget.getHeight();
                    if (measureResult.measureStrategy == 2 || !shouldDoWrap || (shouldDoWrap && otherDimensionStable)
                            || constraintWidget.isResolvedHorizontally()) {
                        horizontalSpec = View.MeasureSpec.makeMeasureSpec(constraintWidget.getWidth(), 1073741824);
                    }
                }
                break;
            }
            case 3: {
                // Both margins join the padding, so padding 16 with margins 8 and 8 takes 32 off
                // the parent width.
                int leftMargin = leftAnchor != null ? leftAnchor.margin : 0;
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.measureWidth,
                        widthPadding + (rightAnchor != null ? leftMargin + rightAnchor.margin : leftMargin), -1);
                break;
            }
            default:
                horizontalSpec = 0;
                break;
        }

        int verticalSpec;
        // Mirrors the horizontal switch with height, the vertical padding and the view's measured
        // width as the stability test.
        switch (ObjectEquality.behaviorIndex(verticalBehavior)) {
            case 0:
                verticalSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
                break;
            case 1:
                verticalSpec = ViewGroup.getChildMeasureSpec(this.measureHeight, heightPadding, -2);
                break;
            case 2: {
                verticalSpec = ViewGroup.getChildMeasureSpec(this.measureHeight, heightPadding, -2);
                boolean shouldDoWrap = constraintWidget.verticalMatchConstraint == 1;
                int strategy = measureResult.measureStrategy;
                if (strategy == 1 || strategy == 2) {
                    boolean otherDimensionStable = view.getMeasuredWidth() == constraintWidget.getWidth();
                    if (measureResult.measureStrategy == 2 || !shouldDoWrap || (shouldDoWrap && otherDimensionStable)
                            || constraintWidget.isResolvedVertically()) {
                        verticalSpec = View.MeasureSpec.makeMeasureSpec(constraintWidget.getHeight(), 1073741824);
                    }
                }
                break;
            }
            case 3: {
                // Top and bottom anchor margins are added to the vertical padding before filling
                // the parent height.
                int topMargin = leftAnchor != null ? constraintWidget.topAnchor.margin : 0;
                verticalSpec = ViewGroup.getChildMeasureSpec(this.measureHeight,
                        heightPadding + (rightAnchor != null ? topMargin + constraintWidget.bottomAnchor.margin : topMargin), -1);
                break;
            }
            default:
                verticalSpec = 0;
                break;
        }

        // Reuse the previous measurement when nothing relevant has changed
        LayoutWidget parentWidget = constraintWidget.parent;
        // Reuse needs the 256 bit in mOptimizationLevel, a view size equal to the widget's and
        // below the parent's on both axes, an unchanged baseline, no pending measure request, and
        // specs that match the last ones used.
        if (parentWidget != null && BitFlags.hasFlag(constraintLayout.mOptimizationLevel, 256)
                && view.getMeasuredWidth() == constraintWidget.getWidth()
                && view.getMeasuredWidth() < parentWidget.getWidth()
                && view.getMeasuredHeight() == constraintWidget.getHeight()
                && view.getMeasuredHeight() < parentWidget.getHeight()
                && view.getBaseline() == constraintWidget.baseline
                && !constraintWidget.isMeasureRequested()
                && isMeasureSpecMatch(constraintWidget.lastHorizontalSpec, horizontalSpec, constraintWidget.getWidth())
                && isMeasureSpecMatch(constraintWidget.lastVerticalSpec, verticalSpec, constraintWidget.getHeight())) {
            measureResult.measuredWidth = constraintWidget.getWidth();
            measureResult.measuredHeight = constraintWidget.getHeight();
            measureResult.baseline = constraintWidget.baseline;
            return;
        }

        // A ratio applies only on a behaviour-3 axis with dimensionRatio above zero, and only when
        // the other axis has behaviour 1 or 4.
        boolean horizontalMatchConstraints = horizontalBehavior == 3;
        boolean verticalMatchConstraints = verticalBehavior == 3;
        boolean verticalDimensionKnown = verticalBehavior == 4 || verticalBehavior == 1;
        boolean horizontalDimensionKnown = horizontalBehavior == 4 || horizontalBehavior == 1;
        boolean horizontalUseRatio = horizontalMatchConstraints && constraintWidget.dimensionRatio > 0.0f;
        boolean verticalUseRatio = verticalMatchConstraints && constraintWidget.dimensionRatio > 0.0f;
        if (view != null) {
            KeyLayoutParams keyLayoutParams = (KeyLayoutParams) view.getLayoutParams();
            int strategy = measureResult.measureStrategy;
            int baseline;
            int measuredWidth;
            int measuredHeight;
            // With neither strategy 1 nor 2 and both axes behaviour 3 with match-constraint 0, the
            // view is not measured and width, height and baseline stay 0.
            if (strategy != 1 && strategy != 2 && horizontalMatchConstraints && constraintWidget.horizontalMatchConstraint == 0
                    && verticalMatchConstraints && constraintWidget.verticalMatchConstraint == 0) {
                baseline = 0;
                measuredWidth = 0;
                measuredHeight = 0;
            } else {
                view.measure(horizontalSpec, verticalSpec);
                // Recording the specs and clearing measureRequested here is what lets the reuse
                // check succeed on a later pass.
                constraintWidget.lastHorizontalSpec = horizontalSpec;
                constraintWidget.lastVerticalSpec = verticalSpec;
                constraintWidget.measureRequested = false;
                int viewWidth = view.getMeasuredWidth();
                int viewHeight = view.getMeasuredHeight();
                baseline = view.getBaseline();
                // Minimum is applied before maximum, so maximum wins when they conflict: view
                // width 40, minWidth 60, maxWidth 50 gives 60 then 50.
                int minWidth = constraintWidget.minWidth;
                if (minWidth > 0) {
                    measuredWidth = Math.max(minWidth, viewWidth);
                } else {
                    measuredWidth = viewWidth;
                }
                int maxWidth = constraintWidget.maxWidth;
                if (maxWidth > 0) {
                    measuredWidth = Math.min(maxWidth, measuredWidth);
                }
                int minHeight = constraintWidget.minHeight;
                if (minHeight > 0) {
                    measuredHeight = Math.max(minHeight, viewHeight);
                } else {
                    measuredHeight = viewHeight;
                }
                int maxHeight = constraintWidget.maxHeight;
                if (maxHeight > 0) {
                    measuredHeight = Math.min(maxHeight, measuredHeight);
                }
                // Ratio sizing is skipped when bit 1 of mOptimizationLevel is set; height 101 with
                // ratio 0.75 gives width (int)(75.75 + 0.5) = 76, and width 150 with ratio 1.5
                // gives height 100.
                if (!BitFlags.hasFlag(constraintLayout.mOptimizationLevel, 1)) {
                    if (horizontalUseRatio && verticalDimensionKnown) {
                        measuredWidth = (int) ((measuredHeight * constraintWidget.dimensionRatio) + 0.5f);
                    } else if (verticalUseRatio && horizontalDimensionKnown) {
                        measuredHeight = (int) ((measuredWidth / constraintWidget.dimensionRatio) + 0.5f);
                    }
                }
                // Measure again with exact specs if constraints changed the size
                if (viewWidth != measuredWidth || viewHeight != measuredHeight) {
                    // Only the axis whose size moved gets an EXACTLY spec; the other keeps its
                    // first spec, and the final size is whatever the view reports after this
                    // second measure.
                    if (viewWidth != measuredWidth) {
                        horizontalSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824);
                    }
                    if (viewHeight != measuredHeight) {
                        verticalSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824);
                    }
                    view.measure(horizontalSpec, verticalSpec);
                    constraintWidget.lastHorizontalSpec = horizontalSpec;
                    constraintWidget.lastVerticalSpec = verticalSpec;
                    constraintWidget.measureRequested = false;
                    measuredWidth = view.getMeasuredWidth();
                    measuredHeight = view.getMeasuredHeight();
                    baseline = view.getBaseline();
                }
            }
            // A baseline of -1 means the view has none.
            boolean hasBaseline = baseline != -1;
            // changed compares the new size with the width and height the caller passed in.
            measureResult.changed = measuredWidth != measureResult.width || measuredHeight != measureResult.height;
            // When the layout params have bottomToBottom set, hasBaseline is reported true even if
            // the view gave -1.
            if (keyLayoutParams.bottomToBottom) {
                hasBaseline = true;
            }
            // A baseline difference also marks the result changed, but only for a real baseline.
            if (hasBaseline && baseline != -1 && constraintWidget.baseline != baseline) {
                measureResult.changed = true;
            }
            measureResult.measuredWidth = measuredWidth;
            measureResult.measuredHeight = measuredHeight;
            measureResult.hasBaseline = hasBaseline;
            measureResult.baseline = baseline;
            ConstraintLayout.access$000(constraintLayout);
        }
    }
}
