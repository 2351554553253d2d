package unnamed;

/** The action panel's return item: the enter key sends a plain return. */
public final class ReturnAction implements ActionItem {
    public static final ReturnAction INSTANCE = new ReturnAction();

    private ReturnAction() {
    }
}
