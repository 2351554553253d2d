/*
 * Declares two public static int arrays of IDs for other code to read.
 */
package unnamed;

public abstract class AttrIds {
    public static final int[] baseAttrs = {2130969363, 2130969906};
    public static final int[] layoutAttrs = {16842931, 2130969380, 2130969381, 2130969382, 2130969431, 2130969444, 2130969445};
}
