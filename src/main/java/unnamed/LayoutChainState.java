/*
 * Holds the state of a ConstraintLayout chain for one widget: its anchor widgets on each side and
 * at each end, the chain members and size, first and last flags, weight, and whether it is
 * resolved.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class LayoutChainState {
    public ConstraintWidget anchorBottom;
    public ConstraintWidget anchorLeft;
    public ConstraintWidget anchorRight;
    public ConstraintWidget anchorTop;
    public boolean isBarrier;
    public int chainSize;
    public ArrayList chainMembers;
    public boolean isLast;
    public boolean isFirst;
    public final ConstraintWidget owner;
    public final boolean vertical;
    public final boolean wrapped;
    public ConstraintWidget anchorStart;
    public ConstraintWidget anchorEnd;
    public boolean isResolved;
    public int chainIndex;
    public float weight = 0.0f;

    public LayoutChainState(ConstraintWidget widget, int orientation, boolean wrapped) {
        this.owner = widget;
        // Any orientation other than 0 counts as vertical, so only 0 means horizontal.
        this.vertical = orientation != 0;
        this.wrapped = wrapped;
    }
}
