/*
 * Deferred key replay that first offers a key event to the IME service's own handler. If the
 * service does not consume it, the raw event goes to the current input connection. The kind byte
 * picks the key-down path or the key-up path. Both paths return Unit, so the task fits a
 * no-argument function slot.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyEventTask implements Function0 {
    // 0 replays the event as a key down, anything else as a key up.
    public final byte kind;
    public final IMEService service;
    public final int keyCode;
    public final KeyEvent event;

    public KeyEventTask(IMEService iMEService, int i, KeyEvent keyEvent, byte b) {
        this.kind = b;
        this.service = iMEService;
        this.keyCode = i;
        this.event = keyEvent;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        KeyEvent keyEvent = this.event;
        int keyCode = this.keyCode;
        IMEService iMEService = this.service;
        switch (b) {
            case 0:
                Set keys = IMEService.keySet;
                // The service's onKeyDown is tried first, and only an unhandled, non-null event is
                // forwarded; a null event is dropped.
                if (!iMEService.onKeyDown(keyCode, keyEvent) && keyEvent != null) {
                    InputConnection currentInputConnection = iMEService.getCurrentInputConnection();
                    // With no editor connection bound, the event is dropped.
                    if (currentInputConnection != null) {
                        currentInputConnection.sendKeyEvent(keyEvent);
                    }
                }
                return unit;
            default:
                Set keys2 = IMEService.keySet;
                // Mirrors the key-down path but uses onKeyUp.
                if (!iMEService.onKeyUp(keyCode, keyEvent) && keyEvent != null) {
                    InputConnection currentInputConnection2 = iMEService.getCurrentInputConnection();
                    if (currentInputConnection2 != null) {
                        currentInputConnection2.sendKeyEvent(keyEvent);
                    }
                }
                return unit;
        }
    }
}
