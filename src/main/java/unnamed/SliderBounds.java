package unnamed;

/** The range of one sizing slider (SizingGuideController): valueFrom min, valueTo max. */
public final class SliderBounds {
    public final float min;
    public final float max;

    public SliderBounds(float min, float max) {
        this.min = min;
        this.max = max;
    }
}
