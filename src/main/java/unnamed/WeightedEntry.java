/*
 * Immutable pairing of an integer index with a float weight.
 */
package unnamed;

public final class WeightedEntry {

    public final int index;
    public final float weight;

    public WeightedEntry(int i, float f) {
        this.index = i;
        this.weight = f;
    }
}
