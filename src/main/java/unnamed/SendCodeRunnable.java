/*
 * Runnable that, when run, reaches the player's EventCollector through the session's listener and
 * dispatches one numeric event code with an EventCallback of kind 27. The kind is fixed by
 * whichever constructor built the object. It picks both the code and whether the event time comes
 * from the reading period or the playing period.
 */
package unnamed;

import androidx.media3.common.Format;

public final class SendCodeRunnable implements Runnable {
    /**
     * Set by the constructors: 0, 1, 2 and 5 by the typed overloads, and any byte by the (Object,
     * byte) one. Values without a case of their own, such as 6, take the default branch.
     */
    public final byte kind;
    public final SessionHolder session;

    // Dispatches the event code that belongs to this runnable's kind
    @Override
    public final void run() {
        // Every branch repeats the lookup session.listener.player.collector, so a null anywhere in
        // that chain throws NullPointerException before dispatch.
        switch (this.kind) {
            case 0: {
                SessionListener listener = this.session.listener;
                int apiLevel = Platform.apiLevel;
                EventCollector collector = listener.player.collector;
                collector.dispatch(collector.readingEventTime(), 1016, new EventCallback((byte) 27));
                return;
            }
            case 1: {
                SessionListener listener = this.session.listener;
                int apiLevel = Platform.apiLevel;
                EventCollector collector = listener.player.collector;
                // Kinds 1 and 2 take the event time from the period queue's playing period, cast
                // to PeriodId; the other kinds use readingEventTime.
                collector.dispatch(collector.eventTimeFor((PeriodId) collector.periodQueue.playingPeriod), 1018, new EventCallback((byte) 27));
                return;
            }
            case 2: {
                SessionListener listener = this.session.listener;
                int apiLevel = Platform.apiLevel;
                EventCollector collector = listener.player.collector;
                collector.dispatch(collector.eventTimeFor((PeriodId) collector.periodQueue.playingPeriod), 1021, new EventCallback((byte) 27));
                return;
            }
            case 3: {
                SessionListener listener = this.session.listener;
                int apiLevel = Platform.apiLevel;
                EventCollector collector = listener.player.collector;
                collector.dispatch(collector.readingEventTime(), 1030, new EventCallback((byte) 27));
                return;
            }
            case 4: {
                SessionListener listener = this.session.listener;
                int apiLevel = Platform.apiLevel;
                EventCollector collector = listener.player.collector;
                collector.dispatch(collector.readingEventTime(), 1015, new EventCallback((byte) 27));
                return;
            }
            case 5: {
                SessionListener listener = this.session.listener;
                int apiLevel = Platform.apiLevel;
                EventCollector collector = listener.player.collector;
                collector.dispatch(collector.readingEventTime(), 1017, new EventCallback((byte) 27));
                return;
            }
            // Covers 6 and every other byte without a case, using the reading event time like
            // kinds 0, 3, 4 and 5.
            default: {
                SessionListener listener = this.session.listener;
                int apiLevel = Platform.apiLevel;
                EventCollector collector = listener.player.collector;
                collector.dispatch(collector.readingEventTime(), 1019, new EventCallback((byte) 27));
                return;
            }
        }
    }

    public SendCodeRunnable(SessionHolder sessionHolder, String str, long j, long j2) {
        this.kind = 0;
        this.session = sessionHolder;
    }

    public SendCodeRunnable(SessionHolder sessionHolder, int i, long j) {
        this.kind = 1;
        this.session = sessionHolder;
    }

    public SendCodeRunnable(SessionHolder sessionHolder, long j, int i) {
        this.kind = 2;
        this.session = sessionHolder;
    }

    /**
     * The only constructor that lets the caller pick the kind directly, so it is the only way to
     * get kinds 3, 4 or the default.
     */
    public SendCodeRunnable(SessionHolder sessionHolder, Object obj, byte b) {
        this.kind = b;
        this.session = sessionHolder;
    }

    public SendCodeRunnable(SessionHolder sessionHolder, Format format, SavedArgs savedArgs) {
        this.kind = 5;
        this.session = sessionHolder;
    }
}
