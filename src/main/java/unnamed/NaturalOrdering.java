/*
 * Compares Comparable values in natural or reversed order, with kind 0 as the NATURAL singleton
 * and any other kind behaving as REVERSE. reverse() swaps between the two singletons. compare
 * reverses by swapping the arguments, so compare(1, 2) is negative for NATURAL and positive for
 * REVERSE.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends BaseOrdering implements Serializable {
    public static final NaturalOrdering NATURAL;
    public static final NaturalOrdering REVERSE;
    public final byte kind;

    static {
        NATURAL = new NaturalOrdering((byte) 0);
        REVERSE = new NaturalOrdering((byte) 1);
    }

    public NaturalOrdering(byte b) {
        super(0);
        this.kind = b;
    }

    @Override
    public final BaseOrdering reverse() {
        switch (this.kind) {
            case (byte) 0:
                return REVERSE;
            default:
                return NATURAL;
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable;
        Comparable comparable2;
        switch (this.kind) {
            case (byte) 0:
                comparable = (Comparable) obj;
                comparable2 = (Comparable) obj2;
                comparable.getClass();
                // Both arguments are null-checked, so a null throws instead of comparing.
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                comparable = (Comparable) obj;
                comparable2 = (Comparable) obj2;
                comparable.getClass();
                // The reversed case checks only the first argument up front, and identical
                // references return 0 without calling compareTo.
                if (comparable == comparable2) {
                    return 0;
                }
                return comparable2.compareTo(comparable);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case (byte) 0:
                return "Ordering.natural()";
            default:
                return "Ordering.natural().reverse()";
        }
    }
}
