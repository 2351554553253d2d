/*
 * A value pair of previous and current ItemTripleHolder nodes, with a fixed adjustment of -12000
 * that appears only in hashCode and toString.
 */
package unnamed;

public final class TwoNodeRule {

    public final ItemTripleHolder prev;

    public final ItemTripleHolder current;

    public TwoNodeRule(ItemTripleHolder prev, ItemTripleHolder current) {
        this.prev = prev;
        this.current = current;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TwoNodeRule)) return false;
        TwoNodeRule that = (TwoNodeRule) other;
        return prev.equals(that.prev) &&
                current.equals(that.current);
    }

    @Override
    public final int hashCode() {
        int hash = prev.hashCode();
        hash = 31 * hash + current.hashCode();
        // The constant adjustment is the same for every instance, so it never tells two objects
        // apart, and equality depends only on prev and current.
        hash = 31 * hash + Integer.hashCode(-12000);
        return hash;
    }

    @Override
    public final String toString() {
        return "TwoNodeRule(prev=" + prev + ", current=" + current + ", adjustment=-12000)";
    }
}
