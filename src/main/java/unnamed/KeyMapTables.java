package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.state.KeyboardType;

/**
 * The switch map of ListPopupItemClickListener's switch over the picked KeyboardType: case 5
 * (English, no layout) is QWERTY and case 6 (Japanese, no layout) is ROMAJI, as KeyboardSetupCoroutine
 * resolves them; cases 2 and 8 leave the input mode alone. Guess: which of the other constants
 * take which of the Japanese cases (1, 3, 4, 7) and the two no-change cases (MORSE, CUSTOM).
 */
public abstract class KeyMapTables {
    public static final int[] $SwitchMap$unnamed$uv1;

    static {
        int[] mapping = new int[KeyboardType.values().length];
        try {
            mapping[KeyboardType.TENKEY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.MORSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.GOJUON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.SUMIRE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.QWERTY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.ROMAJI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.SPLIT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[KeyboardType.CUSTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$uv1 = mapping;
    }
}
