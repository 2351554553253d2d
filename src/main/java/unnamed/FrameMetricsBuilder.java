package unnamed;

import androidx.media3.common.C;

/**
 * Builder of FrameMetrics. A new builder holds the unset values (C.TIME_UNSET for the three times,
 * C.RATE_UNSET for scale and alpha); FrameMetrics.toBuilder sets all five fields itself.
 */
public final class FrameMetricsBuilder {
    public long timestampNanos;
    public long durationNanos;
    public long offsetNanos;
    public float scale;
    public float alpha;

    public FrameMetricsBuilder() {
        this.timestampNanos = C.TIME_UNSET;
        this.durationNanos = C.TIME_UNSET;
        this.offsetNanos = C.TIME_UNSET;
        this.scale = C.RATE_UNSET;
        this.alpha = C.RATE_UNSET;
    }

    /** Leaves every field 0; the caller fills them. */
    public FrameMetricsBuilder(int unused) {
    }
}
