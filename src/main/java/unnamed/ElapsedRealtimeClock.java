/*
 * Reports time since boot in nanoseconds. Clock type 0 reads the nanosecond clock; any other value
 * multiplies the millisecond clock by one million.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends CoreUtils {
    public final byte clockType;

    public ElapsedRealtimeClock(byte b10) {
        this.clockType = b10;
    }

    @Override
    public final long longValue() {
        switch (this.clockType) {
            case 0:
                return SystemClock.elapsedRealtimeNanos();
            default:
                return SystemClock.elapsedRealtime() * 1000000;
        }
    }
}
