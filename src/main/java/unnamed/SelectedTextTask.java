package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

/**
 * Hands the editor's selected text, read off the main thread, back to the service: it becomes the
 * service's selectedText only while requestId is still the newest selection request.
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
        }
    }
}
