package unnamed;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

/**
 * The clock that stamps the liquid ripple view's touch events (kind 27): milliseconds since boot,
 * the time base of MotionEvent.
 */
public final class EntryArray implements Function0 {
    public final byte kind;

    public EntryArray(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return SystemClock.uptimeMillis();
    }
}
