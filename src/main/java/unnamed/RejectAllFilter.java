/*
 * A stateless FilterCallback whose priorities are both 0 and whose checks all return false, so no
 * node, text, node pair or run of five nodes is ever blocked or skippable.
 */
package unnamed;

public final class RejectAllFilter implements FilterCallback {
    /**
     * Shared instance; the class has no fields, so one object can serve every caller.
     */
    public static final RejectAllFilter INSTANCE = new RejectAllFilter();

    @Override
    public final int getPriorityA() {
        return 0;
    }

    @Override
    public final int getPriorityB() {
        return 0;
    }

    @Override
    public final boolean isBlockedByText(ConversionNode conversionNode, String str) {
        return false;
    }

    @Override
    public final boolean isBlockedNode(ConversionNode conversionNode) {
        return false;
    }

    @Override
    public final boolean isBlockedPair(ConversionNode conversionNode, ConversionNode conversionNode2) {
        return false;
    }

    @Override
    public final boolean isBlockedQuintuple(ConversionNode conversionNode, ConversionNode conversionNode2, ConversionNode conversionNode3, ConversionNode conversionNode4, ConversionNode conversionNode5) {
        return false;
    }

    @Override
    public final boolean isSkippable(ConversionNode conversionNode) {
        return false;
    }
}
