/*
 * Immutable holder of two int values fixed at construction.
 */
package unnamed;

public final class Dimensions {
    public final int first;
    public final int second;

    public Dimensions(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
