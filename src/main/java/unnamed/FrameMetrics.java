/*
 * An immutable value of three nanosecond longs and two floats, built from a FrameMetricsBuilder
 * and turned back into one by toBuilder. Equality and hashing cover all five fields.
 */
package unnamed;

public final class FrameMetrics {
    public final long timestampNanos;
    public final long durationNanos;
    public final long offsetNanos;
    public final float scale;
    public final float alpha;

    static {
        new FrameMetrics(new FrameMetricsBuilder());
        AndroidUtil.fieldKey(0);
        AndroidUtil.fieldKey(1);
        AndroidUtil.fieldKey(2);
        AndroidUtil.fieldKey(3);
        AndroidUtil.fieldKey(4);
    }

    /**
     * Each field is copied from the builder once, so later changes to the builder do not reach
     * this instance.
     */
    public FrameMetrics(FrameMetricsBuilder builder) {
        long timestamp = builder.timestampNanos;
        long duration = builder.durationNanos;
        long offset = builder.offsetNanos;
        float scaleValue = builder.scale;
        float alphaValue = builder.alpha;
        this.timestampNanos = timestamp;
        this.durationNanos = duration;
        this.offsetNanos = offset;
        this.scale = scaleValue;
        this.alpha = alphaValue;
    }

    /**
     * Fills a new builder with every field, so new FrameMetrics(x.toBuilder()) equals x.
     */
    public final FrameMetricsBuilder toBuilder() {
        FrameMetricsBuilder frameMetricsBuilder = new FrameMetricsBuilder(0);
        frameMetricsBuilder.timestampNanos = this.timestampNanos;
        frameMetricsBuilder.durationNanos = this.durationNanos;
        frameMetricsBuilder.offsetNanos = this.offsetNanos;
        frameMetricsBuilder.scale = this.scale;
        frameMetricsBuilder.alpha = this.alpha;
        return frameMetricsBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrameMetrics)) {
            return false;
        }
        FrameMetrics frameMetrics = (FrameMetrics) obj;
        // Floats are compared with ==, so 0.0f and -0.0f are equal and a NaN field never equals
        // itself.
        return this.timestampNanos == frameMetrics.timestampNanos && this.durationNanos == frameMetrics.durationNanos && this.offsetNanos == frameMetrics.offsetNanos && this.scale == frameMetrics.scale && this.alpha == frameMetrics.alpha;
    }

    @Override
    public final int hashCode() {
        long timestamp = this.timestampNanos;
        long duration = this.durationNanos;
        // Each long is folded to an int as v ^ (v >>> 32), and the fields are chained with factor
        // 31 in the order timestamp, duration, offset.
        int hash = (((((int) (duration ^ (duration >>> 32))) + (((int) (timestamp ^ (timestamp >>> 32))) * 31)) * 31) + ((int) (this.offsetNanos ^ (this.offsetNanos >>> 32)))) * 31;
        float scaleValue = this.scale;
        int alphaHash = 0;
        // 0.0f and -0.0f both hash to 0 here, matching equals, which treats them as equal. With
        // all five fields zero the hash is 0.
        int floatToIntBits = (hash + (scaleValue != 0.0f ? Float.floatToIntBits(scaleValue) : 0)) * 31;
        float alphaValue = this.alpha;
        if (alphaValue != 0.0f) {
            alphaHash = Float.floatToIntBits(alphaValue);
        }
        return floatToIntBits + alphaHash;
    }
}
