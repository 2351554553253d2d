package unnamed;

/** The action panel's newline item: the enter key inserts a line break. */
public final class NewlineAction implements ActionItem {
    public static final NewlineAction INSTANCE = new NewlineAction();

    private NewlineAction() {
    }
}
