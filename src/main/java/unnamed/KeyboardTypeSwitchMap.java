/*
 * Maps each KeyboardType ordinal to a case number from 1 to 8 so that switches can branch on a
 * plain int. The array has one slot for each constant, and slots not assigned below stay 0.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

public abstract class KeyboardTypeSwitchMap {
    public static final int[] $SwitchMap$com$obvino$markdownhelperkeyboard$ime_service$state$KeyboardType;

    static {
        // Sized from values() at runtime, so every constant has a slot.
        int[] mapping = new int[KeyboardType.values().length];
        try {
            // Each assignment has its own NoSuchFieldError catch, so a missing constant leaves its
            // slot at 0 instead of failing class initialization. For example, TENKEY's slot
            // receives 1.
            mapping[KeyboardType.TENKEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.MORSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.GOJUON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.QWERTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.ROMAJI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.SUMIRE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.CUSTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.SPLIT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvino$markdownhelperkeyboard$ime_service$state$KeyboardType = mapping;
    }
}
