/*
 * Builds lookup tables that turn a KeyboardType constant's ordinal into a small case number for
 * switch statements.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

public abstract class KeyboardTypeMap {
    /**
     * Indexed by ordinal: CUSTOM 1, MORSE 2, TENKEY 3, SPLIT 4, GOJUON 5, QWERTY 6, ROMAJI 7,
     * SUMIRE 8. Any other constant reads 0 and falls to the default branch.
     */
    public static final int[] $SwitchMap$com$obvino$markdownhelperkeyboard$ime_service$state$KeyboardType;

    /**
     * The switch map of the call sites that handle only GOJUON (case 1) and SUMIRE (case 2).
     */
    public static final int[] $SwitchMap$com$obvino$markdownhelperkeyboard$ime_service$state$KeyboardTypeGojuonSumire;

    static {
        // The table length follows the enum as loaded at runtime, so constants added later still
        // index into it and read 0.
        final int[] ordinals = new int[KeyboardType.values().length];
        try {
            // Each NoSuchFieldError catch lets a constant absent from the runtime KeyboardType be
            // skipped without stopping the other entries.
            ordinals[KeyboardType.CUSTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[KeyboardType.MORSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[KeyboardType.TENKEY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[KeyboardType.SPLIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[KeyboardType.GOJUON.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[KeyboardType.QWERTY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[KeyboardType.ROMAJI.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[KeyboardType.SUMIRE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvino$markdownhelperkeyboard$ime_service$state$KeyboardType = ordinals;
    }

    // Maps KeyboardType ordinals to switch cases; constants missing at runtime are skipped
    static {
        int[] ordinals = new int[KeyboardType.values().length];
        try {
            ordinals[KeyboardType.GOJUON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[KeyboardType.SUMIRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Every constant other than GOJUON and SUMIRE maps to 0 here.
        $SwitchMap$com$obvino$markdownhelperkeyboard$ime_service$state$KeyboardTypeGojuonSumire = ordinals;
    }
}
