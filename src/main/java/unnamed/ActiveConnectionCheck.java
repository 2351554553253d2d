package unnamed;

import android.view.inputmethod.InputConnection;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.ArrayDeque;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callable whose result depends on mode. Both modes act only while the connection and session id
 * captured at creation still match the service's current ones.
 */
public final class ActiveConnectionCheck implements Function0 {
    public final byte mode;
    public final InputConnection inputConnection;
    public final IMEService ime;
    public final long sessionId;

    // Mode 0: reports whether the connection is still the current one
    public ActiveConnectionCheck(InputConnection inputConnection, IMEService ime, long sessionId) {
        this.mode = 0;
        this.inputConnection = inputConnection;
        this.ime = ime;
        this.sessionId = sessionId;
    }

    // Mode 1: handles the last queued edit while the connection is still the current one
    public ActiveConnectionCheck(IMEService ime, InputConnection inputConnection, long sessionId) {
        this.mode = 1;
        this.ime = ime;
        this.inputConnection = inputConnection;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        long sessionId = this.sessionId;
        InputConnection inputConnection = this.inputConnection;
        IMEService ime = this.ime;
        switch (mode) {
            case 0:
                Set set = IMEService.sharedSet;
                // Mode 0 also rejects a null connection. Mode 1 does no null check and relies only
                // on the identity and session match.
                if (inputConnection != null && ime.getCurrentInputConnection() == inputConnection && ime.currentSessionId == sessionId) {
                    return true;
                }
                return false;
            default:
                Set sharedSet = IMEService.sharedSet;
                if (ime.getCurrentInputConnection() == inputConnection && ime.currentSessionId == sessionId) {
                    EditCommand editCommand = (EditCommand) ((ArrayDeque) ime.keyHandler.source).peekLast();
                    // Only a DeleteCommittedText or ReplaceCommittedText at the tail of the history
                    // triggers handling. Any other command, or an empty history where peekLast
                    // gives null, does nothing.
                    if (editCommand instanceof DeleteCommittedText || editCommand instanceof ReplaceCommittedText) {
                        ime.handlePendingEdit();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
