package unnamed;

/**
 * A move that DiffCalculator.dispatchUpdatesTo has seen only one end of: a is the position in the
 * list that owns it, b the current position counted from the list end, c whether it is a removal.
 */
public final class tk0 {
    public final int a;
    public int b;
    public final boolean c;

    public tk0(int a, int b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
