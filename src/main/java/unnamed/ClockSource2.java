package unnamed;

import android.os.SystemClock;

public abstract class ClockSource2 {
    public static final CoreUtils CLOCK;

    static {
        ElapsedRealtimeClock clock;
        // Prefers the nanosecond elapsed clock and falls back to the millisecond one if it is unavailable.
        try {
            SystemClock.elapsedRealtimeNanos();
            clock = new ElapsedRealtimeClock((byte) 0);
        } catch (Throwable e) {
            SystemClock.elapsedRealtime();
            clock = new ElapsedRealtimeClock((byte) 1);
        }
        // The clock is chosen once when the class loads, and the nanosecond clock is not retried
        // later.
        CLOCK = clock;
    }
}
