package unnamed;

/**
 * The texts of one of the keyboard editor's delete confirmations, and whether it offers the
 * check box that stops the warning while editing.
 */
public final class DeleteDialogSpec {
    public final int titleRes;
    public final int messageRes;
    public final boolean showOptOut;

    public DeleteDialogSpec(int titleRes, int messageRes, boolean showOptOut) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.showOptOut = showOptOut;
    }
}
