package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

/**
 * The handwriting keyboard's link to the service: the service it types into and shows messages
 * through, and the on-device model that reads the drawn image (SuspendTask kind 20).
 */
public final class HandwritingController {
    public final IMEService service;
    public final GemmaModelStore engine;

    public HandwritingController(IMEService service, GemmaModelStore engine) {
        this.service = service;
        this.engine = engine;
    }
}
