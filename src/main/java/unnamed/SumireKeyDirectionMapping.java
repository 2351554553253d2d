/*
 * Builds a table, indexed by SumireSpecialKeyDirection ordinal, that maps TAP, UP, RIGHT, DOWN and
 * LEFT to 1 through 5 for use as switch labels. Any other constant keeps 0.
 */
package unnamed;

import com.obvino.custom_keyboard.data.SumireSpecialKeyDirection;

public abstract class SumireKeyDirectionMapping {
    public static final int[] $SwitchMap$com$obvino$custom_keyboard$data$SumireSpecialKeyDirection;

    static {
        int[] iArr = new int[SumireSpecialKeyDirection.values().length];
        // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) leaves
        // only that slot at 0 while the rest are still filled.
        try {
            iArr[SumireSpecialKeyDirection.TAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SumireSpecialKeyDirection.UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SumireSpecialKeyDirection.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SumireSpecialKeyDirection.DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[SumireSpecialKeyDirection.LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$obvino$custom_keyboard$data$SumireSpecialKeyDirection = iArr;
    }
}
