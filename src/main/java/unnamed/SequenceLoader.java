package unnamed;

import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks tagged by kind: the cinematic wave view's event clock (kind 0, milliseconds since
 * boot, the time base of MotionEvent), the ripple renderer's frame clock (kind 28,
 * System.nanoTime), the factory that makes its ripple simulation when a surface is attached
 * (kind 29) and the loader the floating candidate task hands the service (kind 16). The others do
 * nothing.
 */
public final class SequenceLoader implements Function0 {
    public final byte kind;

    public SequenceLoader(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return SystemClock.uptimeMillis();
        }
        if (this.kind == 28) {
            return System.nanoTime();
        }
        if (this.kind == 29) {
            return new RippleSimulation();
        }
        return Unit.INSTANCE;
    }
}
