/*
 * Solves a constraint widget's vertical position and height within a dependency graph. apply wires
 * the run's start, end, baseline and dimension nodes to the parent, to anchor targets or to the
 * horizontal run, and resolves any values it already knows. update runs as dependencies resolve:
 * it computes the height from a ratio, a percentage, the space between targets or the wrap value,
 * then places start and end using the vertical bias. applyToWidget copies the solved top into mY,
 * and clear and reset prepare the run for another pass.
 */
package unnamed;

import java.util.ArrayList;

public final class VerticalRun extends WidgetRun {
    /**
     * Node for the widget's baseline, kept mBaselineDistance past start.
     */
    public DependencyNode baseline;
    /**
     * Created by apply only when the widget has a baseline; otherwise it stays null.
     */
    public BaselineDimensionDependency baselineDimension;

    public VerticalRun(ConstraintWidget widget) {
        super(widget);
        this.baseline = new DependencyNode(this);
    }

    @Override
    public final void update(Dependency dependency) {
        // Run types other than the one with ordinal 3 are solved here; that one goes to
        // updateRunCenter at the end.
        if (RuntimeHelpers.ordinal(this.runType) != 3) {
            DimensionDependency dimension = this.dimension;
            // The height is computed here only when the dimension is ready but still unresolved
            // and the behaviour is 3.
            if (dimension.readyToSolve && !dimension.resolved && this.dimensionBehaviour == 3) {
                ConstraintWidget widget = this.widget;
                int defaultHeight = widget.mMatchConstraintDefaultHeight;
                if (defaultHeight != 2) {
                    if (defaultHeight == 3) {
                        // Height follows the resolved horizontal dimension through the ratio
                        DependencyNode horizontalDimension = widget.horizontalRun.dimension;
                        if (horizontalDimension.resolved) {
                            int ratioSide = widget.mDimensionRatioSide;
                            int size;
                            // The ratio side picks the formula: side 0 multiplies the horizontal
                            // size by the ratio, sides -1 and 1 divide by it, and any other side
                            // gives 0. With width 200 and ratio 0.5, side 0 yields 100 and side -1
                            // yields 400; adding 0.5 before the int cast rounds to the nearest
                            // value.
                            if (ratioSide != -1) {
                                if (ratioSide == 0) {
                                    size = (int) (horizontalDimension.value * widget.mDimensionRatio + 0.5F);
                                } else if (ratioSide != 1) {
                                    size = 0;
                                } else {
                                    size = (int) (horizontalDimension.value / widget.mDimensionRatio + 0.5F);
                                }
                            } else {
                                size = (int) (horizontalDimension.value / widget.mDimensionRatio + 0.5F);
                            }
                            dimension.resolve(size);
                        }
                    }
                } else {
                    // Height is a percentage of the parent's vertical dimension
                    ConstraintWidget parent = widget.mParent;
                    if (parent != null) {
                        DependencyNode parentDimension = parent.verticalRun.dimension;
                        if (parentDimension.resolved) {
                            float percent = widget.mMatchConstraintPercentHeight;
                            // Rounded to the nearest value: a parent height of 801 at 0.25 gives
                            // 200.25 + 0.5, cast down to 200.
                            dimension.resolve((int) (parentDimension.value * percent + 0.5F));
                        }
                    }
                }
            }
            DependencyNode start = this.start;
            ArrayList startTargets = start.targets;
            if (start.readyToSolve) {
                DependencyNode end = this.end;
                ArrayList endTargets = end.targets;
                // Runs only while at least one of start, end or dimension is still unknown, so a
                // fully solved run is left alone.
                if (end.readyToSolve && (!start.resolved || !end.resolved || !dimension.resolved)) {
                    if (!dimension.resolved && this.dimensionBehaviour == 3) {
                        ConstraintWidget widget = this.widget;
                        // Outside a vertical chain and with mMatchConstraintDefaultWidth 0, the
                        // widget fills the space between its targets. With the start target at 0
                        // with margin 8 and the end target at 500 with margin -8, start is 8, end
                        // is 492 and the height is 484.
                        if (widget.mMatchConstraintDefaultWidth == 0 && !widget.isInVerticalChain()) {
                            DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                            DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                            int startPos = startTarget.value + start.margin;
                            int endPos = endTarget.value + end.margin;
                            start.resolve(startPos);
                            end.resolve(endPos);
                            dimension.resolve(endPos - startPos);
                            return;
                        }
                    }
                    // With matchConstraintsType 1, the height is the smaller of the available
                    // space and the wrap value, so 300 available with a wrap value of 120 gives
                    // 120.
                    if (!dimension.resolved && this.dimensionBehaviour == 3 && this.matchConstraintsType == 1
                            && startTargets.size() > 0 && endTargets.size() > 0) {
                        DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                        DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                        int startPos = startTarget.value + start.margin;
                        int available = endTarget.value + end.margin - startPos;
                        int wrapValue = dimension.wrapValue;
                        if (available < wrapValue) {
                            dimension.resolve(available);
                        } else {
                            dimension.resolve(wrapValue);
                        }
                    }
                    if (dimension.resolved && startTargets.size() > 0 && endTargets.size() > 0) {
                        DependencyNode startTarget = (DependencyNode) startTargets.get(0);
                        DependencyNode endTarget = (DependencyNode) endTargets.get(0);
                        int startValue = startTarget.value;
                        int startPos = start.margin + startValue;
                        int endValue = endTarget.value;
                        int endPos = end.margin + endValue;
                        float bias = this.widget.mVerticalBiasPercent;
                        // When both anchors share one target, the bias is forced to 0.5 and the
                        // raw target values are used without margins; otherwise the
                        // margin-adjusted positions are used.
                        if (startTarget == endTarget) {
                            bias = 0.5F;
                        } else {
                            startValue = startPos;
                            endValue = endPos;
                        }
                        // Start sits bias of the way through the free space. With start 8, end
                        // 492, height 100 and bias 0.5, (492 - 8 - 100) * 0.5 + 8.5 = 200.5 is
                        // truncated to 200, so end becomes 300.
                        start.resolve((int) ((endValue - startValue - dimension.value) * bias + (startValue + 0.5F)));
                        end.resolve(start.value + dimension.value);
                    }
                }
            }
            return;
        }
        ConstraintWidget widget = this.widget;
        // The run type with ordinal 3 is centered between the top and bottom anchors through
        // updateRunCenter.
        updateRunCenter(widget.mTop, widget.mBottom, 1);
    }

    @Override
    public final void apply() {
        DependencyNode baseline = this.baseline;
        ConstraintWidget widget = this.widget;
        DimensionDependency dimension = this.dimension;
        // An already measured widget fixes the height before any graph wiring.
        if (widget.measured) {
            dimension.resolve(widget.getHeight());
        }
        boolean resolved = dimension.resolved;
        ArrayList dependencies = dimension.dependencies;
        ArrayList targets = dimension.targets;
        DependencyNode end = this.end;
        DependencyNode start = this.start;
        if (!resolved) {
            // Entry 1 of mListDimensionBehaviors is taken as this run's behaviour.
            this.dimensionBehaviour = widget.mListDimensionBehaviors[1];
            if (widget.hasBaseline) {
                this.baselineDimension = new BaselineDimensionDependency(this);
            }
            int behaviour = this.dimensionBehaviour;
            if (behaviour != 3) {
                if (behaviour == 4) {
                    ConstraintWidget parent = this.widget.mParent;
                    // Behaviour 4 under a parent with behaviour 1 takes the parent's height minus
                    // both margins, so parent 600 with margins 10 and 20 gives 570; start and end
                    // are linked to the parent's nodes.
                    if (parent != null && parent.mListDimensionBehaviors[1] == 1) {
                        int size = parent.getHeight() - this.widget.mTop.getMargin() - this.widget.mBottom.getMargin();
                        addTarget(start, parent.verticalRun.start, this.widget.mTop.getMargin());
                        addTarget(end, parent.verticalRun.end, -this.widget.mBottom.getMargin());
                        dimension.resolve(size);
                        return;
                    }
                }
                if (behaviour == 1) {
                    dimension.resolve(this.widget.getHeight());
                }
            }
        } else if (this.dimensionBehaviour == 4) {
            // An already resolved dimension with behaviour 4 under such a parent still needs its
            // endpoints tied to the parent's, and then nothing else is wired.
            ConstraintWidget parent = widget.mParent;
            if (parent != null && parent.mListDimensionBehaviors[1] == 1) {
                addTarget(start, parent.verticalRun.start, widget.mTop.getMargin());
                addTarget(end, parent.verticalRun.end, -this.widget.mBottom.getMargin());
                return;
            }
        }
        boolean dimensionResolved = dimension.resolved;
        if (dimensionResolved) {
            ConstraintWidget current = this.widget;
            // For a measured widget with a known height, the endpoints are fixed offsets from each
            // other; only the first matching anchor case below is wired, and then apply returns.
            if (current.measured) {
                ConstraintAnchor[] anchors = current.mListAnchors;
                ConstraintAnchor topAnchor = anchors[2];
                ConstraintAnchor topTarget = topAnchor.mTarget;
                // With both anchors connected, a chain member only records its margins on start
                // and end; otherwise each side is tied to its target and both nodes delegate to
                // this run.
                if (topTarget != null && anchors[3].mTarget != null) {
                    if (current.isInVerticalChain()) {
                        start.margin = this.widget.mListAnchors[2].getMargin();
                        end.margin = -this.widget.mListAnchors[3].getMargin();
                    } else {
                        DependencyNode startTarget = getTarget(this.widget.mListAnchors[2]);
                        if (startTarget != null) {
                            addTarget(start, startTarget, this.widget.mListAnchors[2].getMargin());
                        }
                        DependencyNode endTarget = getTarget(this.widget.mListAnchors[3]);
                        if (endTarget != null) {
                            addTarget(end, endTarget, -this.widget.mListAnchors[3].getMargin());
                        }
                        start.delegateToWidgetRun = true;
                        end.delegateToWidgetRun = true;
                    }
                    if (this.widget.hasBaseline) {
                        addTarget(baseline, start, this.widget.mBaselineDistance);
                    }
                    return;
                }
                // Top only: start follows the top target plus its margin, and end is start plus
                // the height.
                if (topTarget != null) {
                    DependencyNode target = getTarget(topAnchor);
                    if (target != null) {
                        addTarget(start, target, this.widget.mListAnchors[2].getMargin());
                        addTarget(end, start, dimension.value);
                        if (this.widget.hasBaseline) {
                            addTarget(baseline, start, this.widget.mBaselineDistance);
                        }
                    }
                    return;
                }
                ConstraintAnchor bottomAnchor = anchors[3];
                // Bottom only: end follows the bottom target, and start is end minus the height.
                if (bottomAnchor.mTarget != null) {
                    DependencyNode target = getTarget(bottomAnchor);
                    if (target != null) {
                        addTarget(end, target, -this.widget.mListAnchors[3].getMargin());
                        addTarget(start, end, -dimension.value);
                    }
                    if (this.widget.hasBaseline) {
                        addTarget(baseline, start, this.widget.mBaselineDistance);
                    }
                    return;
                }
                ConstraintAnchor baselineAnchor = anchors[4];
                // Baseline only: start is the baseline target minus mBaselineDistance, and end is
                // start plus the height.
                if (baselineAnchor.mTarget != null) {
                    DependencyNode target = getTarget(baselineAnchor);
                    if (target != null) {
                        addTarget(baseline, target, 0);
                        addTarget(start, baseline, -this.widget.mBaselineDistance);
                        addTarget(end, start, dimension.value);
                    }
                    return;
                }
                // A non-Helper widget with a parent and no target on anchor 7 is placed getY()
                // past the parent's start.
                if (!(current instanceof Helper) && current.mParent != null && current.getAnchor(7).mTarget == null) {
                    addTarget(start, this.widget.mParent.verticalRun.start, this.widget.getY());
                    addTarget(end, start, dimension.value);
                    if (this.widget.hasBaseline) {
                        addTarget(baseline, start, this.widget.mBaselineDistance);
                    }
                }
                return;
            }
        }
        // A height that is still unknown with behaviour 3 waits on another dimension: the
        // horizontal one for a ratio, or the parent's vertical one for a percentage; start and end
        // are added as dependents of this dimension. Any other case registers this run on its own
        // dimension through addDependency.
        if (!dimensionResolved && this.dimensionBehaviour == 3) {
            ConstraintWidget current = this.widget;
            int defaultHeight = current.mMatchConstraintDefaultHeight;
            if (defaultHeight != 2) {
                if (defaultHeight == 3 && !current.isInVerticalChain()) {
                    // The ratio link is skipped when mMatchConstraintDefaultWidth is also 3.
                    if (this.widget.mMatchConstraintDefaultWidth != 3) {
                        DependencyNode horizontalDimension = this.widget.horizontalRun.dimension;
                        targets.add(horizontalDimension);
                        horizontalDimension.dependencies.add(dimension);
                        dimension.delegateToWidgetRun = true;
                        dependencies.add(start);
                        dependencies.add(end);
                    }
                }
            } else {
                ConstraintWidget parent = current.mParent;
                if (parent != null) {
                    DependencyNode parentDimension = parent.verticalRun.dimension;
                    targets.add(parentDimension);
                    parentDimension.dependencies.add(dimension);
                    dimension.delegateToWidgetRun = true;
                    dependencies.add(start);
                    dependencies.add(end);
                }
            }
        } else {
            dimension.addDependency(this);
        }
        ConstraintWidget current = this.widget;
        ConstraintAnchor[] anchors = current.mListAnchors;
        ConstraintAnchor topAnchor = anchors[2];
        ConstraintAnchor topTarget = topAnchor.mTarget;
        // With both anchors set and no chain, the run registers itself on both targets and sets
        // runType to 4.
        if (topTarget != null && anchors[3].mTarget != null) {
            if (current.isInVerticalChain()) {
                start.margin = this.widget.mListAnchors[2].getMargin();
                end.margin = -this.widget.mListAnchors[3].getMargin();
            } else {
                DependencyNode startTarget = getTarget(this.widget.mListAnchors[2]);
                DependencyNode endTarget = getTarget(this.widget.mListAnchors[3]);
                if (startTarget != null) {
                    startTarget.addDependency(this);
                }
                if (endTarget != null) {
                    endTarget.addDependency(this);
                }
                this.runType = 4;
            }
            if (this.widget.hasBaseline) {
                addDimensionTarget(baseline, start, 1, this.baselineDimension);
            }
        } else if (topTarget != null) {
            DependencyNode target = getTarget(topAnchor);
            if (target != null) {
                addTarget(start, target, this.widget.mListAnchors[2].getMargin());
                // End is tied to start through the dimension with factor 1, the reverse of the -1
                // used when only the bottom is anchored.
                addDimensionTarget(end, start, 1, dimension);
                if (this.widget.hasBaseline) {
                    addDimensionTarget(baseline, start, 1, this.baselineDimension);
                }
                // Link to the horizontal dimension when both sides use a ratio
                if (this.dimensionBehaviour == 3) {
                    ConstraintWidget ratioWidget = this.widget;
                    if (ratioWidget.mDimensionRatio > 0.0F) {
                        WidgetRun horizontalRun = ratioWidget.horizontalRun;
                        if (horizontalRun.dimensionBehaviour == 3) {
                            horizontalRun.dimension.dependencies.add(dimension);
                            targets.add(this.widget.horizontalRun.dimension);
                            dimension.updateDelegate = this;
                        }
                    }
                }
            }
        } else {
            ConstraintAnchor bottomAnchor = anchors[3];
            if (bottomAnchor.mTarget != null) {
                DependencyNode target = getTarget(bottomAnchor);
                if (target != null) {
                    addTarget(end, target, -this.widget.mListAnchors[3].getMargin());
                    addDimensionTarget(start, end, -1, dimension);
                    if (this.widget.hasBaseline) {
                        addDimensionTarget(baseline, start, 1, this.baselineDimension);
                    }
                }
            } else {
                ConstraintAnchor baselineAnchor = anchors[4];
                if (baselineAnchor.mTarget != null) {
                    DependencyNode target = getTarget(baselineAnchor);
                    if (target != null) {
                        addTarget(baseline, target, 0);
                        // Start is derived from the baseline node through baselineDimension with
                        // factor -1, and end from start through the height.
                        addDimensionTarget(start, baseline, -1, this.baselineDimension);
                        addDimensionTarget(end, start, 1, dimension);
                    }
                } else if (!(current instanceof Helper)) {
                    ConstraintWidget parent = current.mParent;
                    if (parent != null) {
                        // A free widget is offset from the parent's start by its current getY().
                        addTarget(start, parent.verticalRun.start, current.getY());
                        addDimensionTarget(end, start, 1, dimension);
                        if (this.widget.hasBaseline) {
                            addDimensionTarget(baseline, start, 1, this.baselineDimension);
                        }
                        if (this.dimensionBehaviour == 3) {
                            ConstraintWidget ratioWidget = this.widget;
                            if (ratioWidget.mDimensionRatio > 0.0F) {
                                WidgetRun horizontalRun = ratioWidget.horizontalRun;
                                if (horizontalRun.dimensionBehaviour == 3) {
                                    horizontalRun.dimension.dependencies.add(dimension);
                                    targets.add(this.widget.horizontalRun.dimension);
                                    dimension.updateDelegate = this;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A dimension with no targets depends on nothing else, so it is marked ready to solve at
        // once.
        if (targets.size() == 0) {
            dimension.readyToSolve = true;
        }
    }

    @Override
    public final void applyToWidget() {
        DependencyNode start = this.start;
        if (start.resolved) {
            // Writes the top position only after start has resolved; an unresolved start leaves mY
            // unchanged.
            this.widget.mY = start.value;
        }
    }

    @Override
    public final void clear() {
        // Besides the nodes, clear also drops the run group and the mRunComponent flag.
        this.runGroup = null;
        this.start.clear();
        this.end.clear();
        this.baseline.clear();
        this.dimension.clear();
        this.mRunComponent = false;
    }

    @Override
    public final boolean supportsWrapComputation() {
        // Wrap computation is supported for every behaviour except 3, and for 3 only when
        // mMatchConstraintDefaultHeight is 0.
        if (this.dimensionBehaviour != 3) {
            return true;
        }
        if (this.widget.mMatchConstraintDefaultHeight == 0) {
            return true;
        }
        return false;
    }

    /**
     * Unlike clear, reset keeps runGroup, explicitly unsets resolved on the start, end and
     * baseline nodes, and only unsets the dimension's resolved flag instead of clearing the
     * dimension.
     */
    public final void reset() {
        this.mRunComponent = false;
        this.start.clear();
        this.start.resolved = false;
        this.end.clear();
        this.end.resolved = false;
        this.baseline.clear();
        this.baseline.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final String toString() {
        return "VerticalRun " + this.widget.debugName;
    }
}
