/*
 * Packs a target object and one argument into a Runnable, and run picks its branch from kind. Kind
 * 0 reacts to an audio focus change code: when a player is attached it sends the player a command,
 * and it updates the focus manager's state. Kinds 1 and 2, and every unmatched kind, pass value to
 * a keyboard view's static onDelayedAction. Kind 14 hands its payload to the IME service. Which
 * constructor is used decides whether value or payload carries the argument.
 */
package unnamed;

import com.obvino.custom_keyboard.view.FlickKeyboardView;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.qwerty_keyboard.ui.QWERTYKeyboardView;
import com.obvino.tenkey.TenKey;

/**
 * One runnable type serves five targets, chosen by kind. host must be the class that matches the
 * kind, or the cast throws.
 */
public final class DispatchRunnable implements Runnable {
    public final Object host;
    /**
     * The argument for int-valued kinds. For kind 0 it is the focus change code, and for the
     * keyboard kinds it is the code passed to onDelayedAction. It is 0 when the payload
     * constructor is used.
     */
    public final int value;

    /**
     * Selects the branch in run. Only 0, 1, 2 and 14 have their own cases, and any other value
     * falls to the TenKey branch.
     */
    public final byte kind;

    /** The payload of kind 14, a Boolean; null for the int-valued kinds. */
    public final Object payload;

    /**
     * Constructor for the int-valued kinds; payload stays null.
     */
    public DispatchRunnable(Object host, int value, byte pKind) {
        this.kind = pKind;
        this.host = host;
        this.value = value;
        this.payload = null;
    }

    /**
     * Constructor for kind 14; value is fixed at 0 and is not read by that branch.
     */
    public DispatchRunnable(Object host, Object payload, byte pKind) {
        this.kind = pKind;
        this.host = host;
        this.value = 0;
        this.payload = payload;
    }

    @Override
    public void run() {
        byte k = this.kind;
        int v = this.value;
        Object host = this.host;
        switch (k) {
            case 0: {
                AudioFocusListener listener = (AudioFocusListener) host;
                AudioFocusManager focusManager = listener.focusManager;
                switch (v) {
                    // Codes -3 and -2 share this case. Only -2 sends a player command before
                    // setting state 3, while -3 just sets state 4.
                    case -3:
                    case -2: {
                        if (v == -2) {
                            // playerControl may be null, and then only the focus state changes.
                            VideoSurfaceCallbacks control = focusManager.playerControl;
                            if (control != null) {
                                PlayerAccessor player = control.owner;
                                player.applyPlayerCommand(0, 1, player.getPlayWhenReady());
                            }
                            focusManager.setAudioFocusState(3);
                        } else {
                            focusManager.setAudioFocusState(4);
                        }
                        return;
                    }
                    // For -1 the player is commanded first, then focus is abandoned, and last the
                    // state is set to 1.
                    case -1: {
                        VideoSurfaceCallbacks control = focusManager.playerControl;
                        if (control != null) {
                            PlayerAccessor player = control.owner;
                            player.applyPlayerCommand(-1, 2, player.getPlayWhenReady());
                        }
                        focusManager.abandonAudioFocus();
                        focusManager.setAudioFocusState(1);
                        return;
                    }
                    // For 1 the state is set to 2 before the player is commanded, the reverse of
                    // the order in the loss branches.
                    case 1: {
                        focusManager.setAudioFocusState(2);
                        VideoSurfaceCallbacks control = focusManager.playerControl;
                        if (control != null) {
                            PlayerAccessor player = control.owner;
                            player.applyPlayerCommand(1, 1, player.getPlayWhenReady());
                        }
                        return;
                    }
                    // Any other code is logged as a warning and leaves the focus state unchanged.
                    default: {
                        StringFormatter.logWarning("Unknown focus change type: ", v, "AudioFocusManager");
                        return;
                    }
                }
            }
            case 1: {
                FlickKeyboardView.onDelayedAction((FlickKeyboardView) host, v);
                return;
            }
            case 2: {
                QWERTYKeyboardView.onDelayedAction((QWERTYKeyboardView) host, v);
                return;
            }
            case 14: {
                // The floating-mode flag handed over from another thread is stored and applied on
                // the service's handler.
                IMEService service = (IMEService) host;
                service.latestFlag = (Boolean) this.payload;
                IMEService.applyLatestFlag(service);
                return;
            }
            // Every kind not matched above, for example 3 or 13, lands here, so host must then be
            // a TenKey.
            default: {
                TenKey.onDelayedAction((TenKey) host, v);
                return;
            }
        }
    }
}
