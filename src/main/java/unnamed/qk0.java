package unnamed;

/**
 * A diagonal of a list diff: c items that match from old position a and new position b on.
 */
public final class qk0 {
    public final int a;
    public final int b;
    public final int c;

    public qk0(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
