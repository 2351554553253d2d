/*
 * Keeps a media position in microseconds that stays fixed while stopped and, once started,
 * advances with elapsed realtime scaled by the playback speed. start records the realtime base and
 * resetPosition moves the base when a new position is set. setSnapshot first folds the time
 * elapsed so far into the position, so the old speed applies up to the change and the new speed
 * only after it.
 */
package unnamed;

import android.os.SystemClock;
import androidx.media3.common.util.Clock;

public final class StandaloneClock implements DataSource2 {

    public final Clock clock;
    public long startRealtimeMs;
    public long positionUs;
    public PlaybackParameters2 playbackParameters;
    public boolean started;

    public StandaloneClock(Clock clockSource) {
        this.clock = clockSource;
        this.playbackParameters = PlaybackParameters2.DEFAULT;
    }

    public final void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        if (this.started) {
            // The Clock is only null-checked; the time itself comes straight from
            // SystemClock.elapsedRealtime.
            this.clock.getClass();
            this.startRealtimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final PlaybackParameters2 getSnapshot() {
        return this.playbackParameters;
    }

    @Override
    public final void setSnapshot(PlaybackParameters2 playbackParameters) {
        if (this.started) {
            // Without this rebase, the whole elapsed span since start would be rescaled by the new
            // speed.
            resetPosition(getTimestamp());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public final long getTimestamp() {
        long j = this.positionUs;
        // Before start, the position is returned exactly as last set, with no time added.
        if (!this.started) {
            return j;
        }
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startRealtimeMs;
        PlaybackParameters2 playbackParameters = this.playbackParameters;
        // At speed 1, 10 ms elapsed adds 10000 µs; at other speeds, the elapsed ms are multiplied
        // by scaledUsPerMs.
        return j + (playbackParameters.speed == 1.0f ? AndroidUtil.msToUs(elapsedRealtime) : elapsedRealtime * playbackParameters.scaledUsPerMs);
    }

    public final void start() {
        // A second start does nothing, so the realtime base is not moved and no elapsed time is
        // lost.
        if (!this.started) {
            this.clock.getClass();
            this.startRealtimeMs = SystemClock.elapsedRealtime();
            this.started = true;
        }
    }
}
