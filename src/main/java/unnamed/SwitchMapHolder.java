/*
 * Builds a lookup array once, at class initialization, that translates SwitchedEnum ordinals into
 * switch case labels.
 */
package unnamed;

/** Maps {@link SwitchedEnum} ordinals to the case labels of a switch over that enum. */
public abstract class SwitchMapHolder {

    public static final int[] SWITCH_MAP;

    static {
        // Sized to the enum's value count; any ordinal not assigned below keeps 0, which matches
        // no case label.
        int[] map = new int[SwitchedEnum.values().length];
        try {
            // Ordinal 1 maps to label 1 and ordinal 0 to label 2, while ordinals 2 to 5 each map
            // to their ordinal plus one.
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = map;
    }
}
