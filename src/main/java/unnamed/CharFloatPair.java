package unnamed;

/**
 * A character with a float weight.
 */
public final class CharFloatPair {
    public final char first;
    public final float second;

    public CharFloatPair(char first, float second) {
        this.first = first;
        this.second = second;
    }
}
