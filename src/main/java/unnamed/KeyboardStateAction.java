/*
 * Wraps one deferred IME action as a Kotlin no-argument function that always returns Unit. A type
 * of 0 passes the argument, cast to a list, and the flag to updateSuggestions. Any other type
 * casts the argument to a KeyboardState and may switch and refresh the keyboard.
 */
package unnamed;

import com.obvino.core.domain.state.TenKeyQWERTYMode;
import com.obvino.custom_keyboard.data.KeyboardInputMode;
import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardStateAction implements Function0 {
    public final byte type;
    public final IMEService service;
    public final Object argument;
    public final boolean flag;

    public KeyboardStateAction(IMEService service, Object argument, boolean flag, byte type) {
        this.type = type;
        this.service = service;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0: {
                List list = (List) argument;
                service.updateSuggestions(list, flag);
                return unit;
            }
            default: {
                // The switch runs only if this exact instance is still stored under its slotId,
                // the layout is SUMIRE and the mode is Sumire, and, when flag is true, qwertyMode
                // is HIRAGANA; in every other case nothing changes.
                KeyboardState state = (KeyboardState) argument;
                // Only switch while this state is still the current one for its keyboard
                if (service.keyboardStates.get(state.slotId) == state && state.layoutConfig.keyboardType == KeyboardType.SUMIRE
                        && Intrinsics.areEqual(state.currentMode, TenKeyQWERTYMode.Sumire.INSTANCE)
                        && (!flag || state.qwertyMode == KeyboardInputMode.HIRAGANA)) {
                    service.switchKeyboard(state.layoutConfig.keyboardType, state.inputMode);
                    service.refreshKeyboard();
                }
                return unit;
            }
        }
    }
}
