/*
 * Builds at class load a table from KeyboardInputMode ordinals to switch case numbers 1 to 3;
 * other modes map to 0.
 */
package unnamed;

import com.obvino.custom_keyboard.data.KeyboardInputMode;

public abstract class KeyboardInputModeSwitchMap {
    public static final int[] $SwitchMap$com$obvino$custom_keyboard$data$KeyboardInputMode;

    static {
        int[] iArr = new int[KeyboardInputMode.values().length];
        // Each entry is guarded, so a constant missing at run time leaves its slot at 0 instead of
        // failing class setup.
        try {
            iArr[KeyboardInputMode.HIRAGANA.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[KeyboardInputMode.ENGLISH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[KeyboardInputMode.SYMBOLS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$obvino$custom_keyboard$data$KeyboardInputMode = iArr;
    }
}
