package unnamed;

/**
 * How a typo candidate relates to the kana actually typed on the flick keyboard, with the cost
 * it adds to a prediction path (paths above cost 2 are dropped).
 */
public enum KeyMatchType {
    Exact(0),
    TapKeyInFlick(1),
    DistanceNear(1),
    DistanceMiddle(2),
    DistanceFar(3);

    public final int weight;

    KeyMatchType(int weight) {
        this.weight = weight;
    }
}
