package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

public abstract class KeyboardTypeMap {
    public static final int[] $SwitchMap$com$obvino$markdownhelperkeyboard$ime_service$state$KeyboardType;

    // Maps KeyboardType ordinals to switch cases; constants missing at runtime are skipped
    static {
        // The array is sized to every constant. Types other than GOJUON and SUMIRE stay 0, so they
        // match no specific case.
        int[] ordinals = new int[KeyboardType.values().length];
        try {
            ordinals[KeyboardType.GOJUON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[KeyboardType.SUMIRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$obvino$markdownhelperkeyboard$ime_service$state$KeyboardType = ordinals;
    }
}
