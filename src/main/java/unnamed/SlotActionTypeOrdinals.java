/*
 * Maps each CircularFlickSlotActionType ordinal to a case number: NONE 1, INPUT 2, SWITCH_MAP 3
 * and EMOJI_KEYBOARD 4. Any other constant stays 0.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.custom_keyboard.data.CircularFlickSlotActionType;

public abstract class SlotActionTypeOrdinals {
    public static final int[] $SwitchMap$com$obvino$markdownhelperkeyboard$custom_keyboard$data$CircularFlickSlotActionType;

    static {
        int[] ordinals = new int[CircularFlickSlotActionType.values().length];
        // Each entry is set in its own try, so a constant missing at run time leaves its slot 0
        // instead of failing class setup.
        try {
            ordinals[CircularFlickSlotActionType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CircularFlickSlotActionType.INPUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CircularFlickSlotActionType.SWITCH_MAP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CircularFlickSlotActionType.EMOJI_KEYBOARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvino$markdownhelperkeyboard$custom_keyboard$data$CircularFlickSlotActionType = ordinals;
    }
}
