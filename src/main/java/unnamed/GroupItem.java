package unnamed;

/**
 * One row of the grouped key action list: a section header (no action) or an action with its
 * label. viewType tells the two apart (2 header, 4 action).
 */
public final class GroupItem {
    public final String label;
    public final ActionResult action;
    public final int viewType;

    public GroupItem(String label, ActionResult action, int viewType) {
        this.label = label;
        this.action = action;
        this.viewType = viewType;
    }
}
