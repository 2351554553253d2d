package unnamed;

/** A conversion query split at its separator: the source quantity and the target unit, e.g. "5 km" and "m". */
public final class ConversionPair {
    public final String source;
    public final String target;

    public ConversionPair(String source, String target) {
        this.source = source;
        this.target = target;
    }
}
