package unnamed;

/**
 * A dialog that a posted job dismisses (DeferredRunnable opcode 2). The job swallows the two
 * platform errors of a host that is already saved or gone.
 */
public interface DismissibleDialog {
    void dismiss();

    static void dismissNow(DismissibleDialog dialog) {
        dialog.dismiss();
    }
}
