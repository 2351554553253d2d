/*
 * Holds two mutable timestamps: the no-argument constructor sets both to -9223372036854775807,
 * while the int constructor leaves them at 0.
 */
package unnamed;

public final class TimestampPair {
    public long firstTimestamp;
    public long lastTimestamp;

    public TimestampPair() {
        // 시간 미설정 값
        firstTimestamp = -9223372036854775807L;
        lastTimestamp = -9223372036854775807L;
    }

    public TimestampPair(int ignored) {
    }
}
