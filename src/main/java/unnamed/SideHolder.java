package unnamed;

/**
 * The decisions of a cursor read that carry no position: the cursor can move to the chosen side,
 * it already stands at that side's end of the text, or text is selected.
 */
public final class SideHolder extends ReadDecision {
    public static final SideHolder CAN_MOVE = new SideHolder("CanMove");
    public static final SideHolder AT_BOUNDARY = new SideHolder("AtBoundary");
    public static final SideHolder HAS_SELECTION = new SideHolder("HasSelection");

    public final String name;

    private SideHolder(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
