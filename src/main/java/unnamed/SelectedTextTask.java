package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

/**
 * Hands the editor's selected text, read off the main thread, back to the service: it becomes the
 * service's selectedText, and its actions are loaded, only while requestId is still the newest
 * selection request.
 */
public final class SelectedTextTask implements Runnable {
    public final IMEService service;
    public final long requestId;
    public final String text;

    public SelectedTextTask(IMEService service, long requestId, String text) {
        this.service = service;
        this.requestId = requestId;
        this.text = text;
    }

    @Override
    public void run() {
        if (service.selectionRequestId.get() == requestId) {
            service.selectedText = text;
            // the actions for the selected text (KeyboardLayoutLoader's selection constructor), which SelectionActionsLoader shows
            BuildersKt.launch(service.serviceScope, null, null, (scope, continuation) -> new KeyboardLayoutLoader(service, text, requestId).loadSelectionActions((kotlin.coroutines.Continuation) continuation), 3);
        }
    }
}
