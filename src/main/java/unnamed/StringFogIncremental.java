package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Counts taps on a view: the touch listener keeps the time of the last release and whether the
 * tap follows another within 300 ms; onTap tells the listener which it is.
 */
public final class StringFogIncremental {
    public final Function1<Boolean, ?> listener;
    public long lastUpTime;
    public boolean isDoubleTap;

    public StringFogIncremental(Function1<Boolean, ?> listener) {
        this.listener = listener;
    }

    public final void onTap() {
        listener.invoke(isDoubleTap);
    }
}
