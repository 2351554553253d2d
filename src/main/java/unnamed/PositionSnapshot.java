/*
 * Immutable record of an origin, a duration in milliseconds and a speed, read through its public
 * final fields.
 */
package unnamed;

public final class PositionSnapshot {
    public final Origin origin;

    public final long durationMs;

    public final float speed;

    /**
     * The last two arguments are accepted but not stored.
     */
    public PositionSnapshot(
            Origin origin,
            long durationMs,
            float speed,
            boolean isInitialized,
            long elapsedRealtimeAtSnapshotMs
    ) {
        this.origin = origin;
        this.durationMs = durationMs;
        this.speed = speed;
    }
}
