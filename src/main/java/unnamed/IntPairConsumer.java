/*
 * Listener event that carries two ints and delivers them, in constructor order, to each listener's
 * onSurfaceSizeChanged.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;

public final class IntPairConsumer implements ListenerSet.Event {
    public final int firstValue;
    public final int secondValue;

    public IntPairConsumer(int firstSurfaceWidth, int secondSurfaceWidth) {
        this.firstValue = firstSurfaceWidth;
        this.secondValue = secondSurfaceWidth;
    }

    /**
     * Each listener must be a PlayerListener, or the cast throws ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        ((PlayerListener) listener).onSurfaceSizeChanged(firstValue, secondValue);
    }
}
