package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.ListenerSet;

/** Sends media source events to their listeners. */
public class MessageSender {
    /** The registered listeners; released once the player is released. */
    public ListenerSet listeners;
    /** The time stamp of the last event sent. */
    public long lastEventTime;

    /** The time stamp an event sent now carries. */
    public long currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    /** Records the event's time and hands the event to every listener under eventFlag. */
    public void sendEvent(long eventTime, int eventFlag, Object event) {
        this.lastEventTime = eventTime;
        this.listeners.sendEvent(eventFlag, (ListenerSet.Event) event);
    }
}
