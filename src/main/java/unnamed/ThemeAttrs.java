/*
 * Holds a fixed array of twelve attribute resource ids in ascending order.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] styleableAttrs = {16842948, 16842987, 16842993, 2130969170, 2130969171, 2130969172, 2130969173,
            2130969174, 2130969378, 2130969767, 2130969867, 2130969885};
}
