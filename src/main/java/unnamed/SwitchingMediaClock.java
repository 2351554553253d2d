/*
 * Media clock that answers from a standalone clock while useStandalone is set and from a delegate
 * clock otherwise, keeping playback parameters in step between the two. Timestamp and support
 * queries follow the useStandalone flag, while parameter reads depend only on whether a delegate
 * is present.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.Renderer;

public final class SwitchingMediaClock implements DataSource2 {

    public final StandaloneClock standaloneClock;
    public final InputService allocator;
    public boolean useStandalone;
    public DataSource2 delegateClock;
    public Renderer renderer;
    public boolean delegateEnabled;

    /**
     * Creates a media clock that starts out on its own standalone clock.
     */
    public SwitchingMediaClock(
            InputService allocator,
            Clock clock) {
        this.allocator = allocator;
        standaloneClock = new StandaloneClock(clock);
        useStandalone = true;
    }

    @Override
    public boolean isSupported() {
        if (useStandalone) {
            return false;
        }
        // With useStandalone false, delegateClock must be non-null, or this method and
        // getTimestamp throw NullPointerException.
        return delegateClock.isSupported();
    }

    @Override
    public PlaybackParameters2 getSnapshot() {
        return delegateClock != null ? delegateClock.getSnapshot() : standaloneClock.playbackParameters;
    }

    @Override
    public void setSnapshot(PlaybackParameters2 playbackParameters) {
        if (delegateClock != null) {
            delegateClock.setSnapshot(playbackParameters);
            // The standalone clock receives what the delegate reports back rather than the
            // requested value, so both clocks hold the same parameters.
            playbackParameters = delegateClock.getSnapshot();
        }
        standaloneClock.setSnapshot(playbackParameters);
    }

    @Override
    public long getTimestamp() {
        if (useStandalone) {
            return standaloneClock.getTimestamp();
        } else {
            return delegateClock.getTimestamp();
        }
    }
}
