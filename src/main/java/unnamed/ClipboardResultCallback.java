package unnamed;

import kotlin.Unit;

/**
 * Ends one clipboard history action that ReceiverFunction kind 2 started (paste, pin, unpin or
 * delete; the result is whether it succeeded). Only the latest request takes the controller out
 * of busy: the list is refreshed and the history view made usable again.
 */
public final class ClipboardResultCallback implements SingleArgFunction {
    public final long requestId;
    public final ClipboardController controller;

    public ClipboardResultCallback(long requestId, ClipboardController controller) {
        this.requestId = requestId;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object succeeded) {
        ClipboardController controller = this.controller;
        if (this.requestId == controller.requestCounter) {
            controller.busy = false;
            controller.refresh();
            ClipboardHistoryView historyView = controller.historyView;
            if (historyView != null) {
                historyView.setEditAvailable(true);
                historyView.setBusy(false);
            }
        }
        return Unit.INSTANCE;
    }
}
