/*
 * Defers a key event to an IMEService: kind 0 presses the key and any other kind releases it. Both
 * return Unit, so an instance can be passed wherever a Function0 callback is expected.
 */
package unnamed;

import com.obvino.core.domain.key.Key;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImeKeyAction implements Function0 {
    public final byte kind;
    public final IMEService service;
    public final Key key;

    public ImeKeyAction(IMEService iMEService, Key key, byte b) {
        this.kind = b;
        this.service = iMEService;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // Each instance always does the same single action, so a press and its release need two
        // instances built with the same service and key.
        int i = this.kind;
        Key key = this.key;
        IMEService iMEService = this.service;
        switch (i) {
            case 0:
                Set set = IMEService.KEYS;
                iMEService.pressKey(key);
                return Unit.INSTANCE;
            default:
                Set set2 = IMEService.KEYS;
                iMEService.releaseKey(key);
                return Unit.INSTANCE;
        }
    }
}
