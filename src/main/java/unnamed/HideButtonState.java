package unnamed;

/** The floating keyboard's hide button placement and whether the edit button shows. */
public final class HideButtonState {
    public final HideButtonPosition position;
    public final boolean showEditButton;

    public HideButtonState(HideButtonPosition position, boolean showEditButton) {
        this.position = position;
        this.showEditButton = showEditButton;
    }
}
