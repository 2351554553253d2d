/*
 * Maps KeyMode ordinals to switch case numbers 1 to 3; unlisted modes stay 0, and each
 * NoSuchFieldError is swallowed so a mode missing at run time leaves its slot 0 instead of failing
 * class loading.
 */
package unnamed;

import com.obvino.custom_keyboard.data.KeyMode;

public abstract class KeyModeSwitchMap {
    public static final int[] $SwitchMap$com$obvino$custom_keyboard$data$KeyMode;

    static {
        int[] iArr = new int[KeyMode.values().length];
        try {
            iArr[KeyMode.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[KeyMode.DAKUTEN.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[KeyMode.HANDAKUTEN.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$obvino$custom_keyboard$data$KeyMode = iArr;
    }
}
