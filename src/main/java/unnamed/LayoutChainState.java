package unnamed;

import java.util.ArrayList;

public final class LayoutChainState {
    public x30 anchorBottom;
    public x30 anchorLeft;
    public x30 anchorRight;
    public x30 anchorTop;
    public boolean isBarrier;
    public int chainSize;
    public ArrayList chainMembers;
    public boolean isLast;
    public boolean isFirst;
    public final x30 owner;
    public final boolean vertical;
    public final boolean wrapped;
    public x30 anchorStart;
    public x30 anchorEnd;
    public boolean isResolved;
    public int chainIndex;
    public float weight = 0.0f;

    /**
     * An orientation of 0 means horizontal and any other value means vertical. Only owner,
     * vertical and wrapped are fixed; other fields start at defaults.
     */
    public LayoutChainState(x30 widget, int orientation, boolean wrapped) {
        this.owner = widget;
        this.vertical = orientation != 0;
        this.wrapped = wrapped;
    }
}
