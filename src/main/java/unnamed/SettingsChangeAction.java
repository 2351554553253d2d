/*
 * Runs one of four reactions to a settings change on the input service, chosen by kind and given
 * the changed key. Kind 0 records the key, and kind 1 may clear Cb and then reposts the Kb
 * runnable on the main handler. Kind 2 reacts to the floating-candidates setting, and other kinds
 * may reset the floating cursor before calling v6 and Ha. Every call returns Unit.
 */
package unnamed;

import android.os.Handler;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsChangeAction implements Function0 {
    public final byte kind;
    public final String key;
    public final IMEService service;

    public SettingsChangeAction(final IMEService service, final String key, final byte kind) {
        this.kind = kind;
        this.service = service;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        final byte kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final IMEService service = this.service;
        final String key = this.key;
        switch (kind) {
            case 1: {
                final Handler handler = service.mainHandler;
                // A null key always clears Cb; a non-null key clears it only when one of the
                // SpaceStrings checks against the size and layout fragments passes.
                if (key != null) {
                    final Set set = IMEService.Ub;
                    if (SpaceStrings.g0(key, "independent_keyboard_size_", false) || SpaceStrings.b0(key, "_curve", false) || SpaceStrings.b0(key, "_split", false) || SpaceStrings.b0(key, "_hand", false) || SpaceStrings.b0(key, "_curve_direction", false)) {
                        service.Cb.clear();
                    }
                }
                else {
                    service.Cb.clear();
                }
                final ImeActionRunnable runnable = service.Kb;
                // Removing before posting leaves at most one pending run of Kb, so a burst of
                // changes runs it once when the handler gets to it.
                handler.removeCallbacks((Runnable)runnable);
                handler.post((Runnable)runnable);
                return unit;
            }
            case 0: {
                // Kind 0 writes the key into c3 only when ObjectEquality.areEqual says it differs.
                if (!ObjectEquality.areEqual((Object)service.c3, (Object)key)) {
                    service.c3 = key;
                }
                return unit;
            }
            case 2: {
                final Set set = IMEService.Ub;
                // B6 runs for every key; the rest runs only for zenz_floating_candidates_enabled,
                // where the hashCode test only pre-filters and equals decides.
                service.B6();
                if (key != null && key.hashCode() == -1741941725 && key.equals((Object)"zenz_floating_candidates_enabled")) {
                    if (service.L4()) {
                        service.t6();
                    }
                    else if (((CharSequence)service.inputStringState.j.getValue()).length() > 0) {
                        IMEService.requestRefresh(service, RefreshTrigger.INSTANCE);
                    }
                }
                return unit;
            }
            default: {
                final Set set = IMEService.Ub;
                // For floating_cursor_reset, a present controller drops its cached layout and
                // position, leaves editing and updates its layout.
                if (key != null && key.hashCode() == 565532351 && key.equals((Object)"floating_cursor_reset")) {
                    final FloatingCursorController cursorController = service.floatingController;
                    if (cursorController != null) {
                        cursorController.cachedLayout = null;
                        cursorController.floatingPosition = null;
                        cursorController.isEditing = false;
                        cursorController.updateLayout();
                    }
                }
                // When t3 reports disabled, q0 runs, Ja is cleared and the cursor mover's anchors
                // are dropped; v6 and Ha then run for every key.
                if (!service.t3().isEnabled()) {
                    service.q0();
                    service.Ja = false;
                    ((CursorMover)service.Xa.getValue()).clearAnchors();
                }
                service.v6();
                service.Ha();
                return unit;
            }
        }
    }

    /**
     * Sets the same fields as the other constructor, with the key and service arguments in the
     * opposite order.
     */
    public SettingsChangeAction(final String key, final IMEService service, final byte kind) {
        this.kind = kind;
        this.key = key;
        this.service = service;
    }
}
