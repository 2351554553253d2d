package unnamed;

/** One drawn segment of a progress indicator: where along the track it starts, and its colour. */
public final class IndicatorSegment {
    public float startFraction;
    public int color;
}
