/*
 * Runnable that reports one fixed event code when it runs. The code is a byte chosen by the
 * constructor overload, or passed in directly, and run maps it through a switch to a code from
 * 1007 to 1032. Every branch reaches the sender through the session holder's callbacks and their
 * owner, then sends the code with the sender's current event time and a dispatcher built from byte
 * 27. Constructor arguments besides the holder and the explicit byte are not stored.
 */
package unnamed;

public final class EventDispatchTask implements Runnable {
    /**
     * Holder through whose callbacks and owner the sender is reached on each run.
     */
    public final SessionHolder temperatureStat;
    /**
     * Case selector for run: 0 to 8 have their own codes, and any other value, such as 9, reports
     * 1011.
     */
    public final byte moduleId2;

    // Each case reports one fixed event code.
    @Override
    public final void run() {
        // Codes are not in case order: case 3 sends 1029 and case 4 sends 1014, so match a byte to
        // its code by reading the case, not by counting.
        switch (this.moduleId2) {
            case 0: {
                VideoSurfaceCallbacks callbacks = this.temperatureStat.callbacks;
                int version = AndroidUtil.SDK_INT;
                MessageSender reporter = callbacks.owner.reporter;
                reporter.sendEvent(reporter.currentEventTime(), 1007, new TypeDispatcher((byte) 27));
                return;
            }
            case 1: {
                VideoSurfaceCallbacks callbacks = this.temperatureStat.callbacks;
                int version = AndroidUtil.SDK_INT;
                MessageSender reporter = callbacks.owner.reporter;
                reporter.sendEvent(reporter.currentEventTime(), 1031, new TypeDispatcher((byte) 27));
                return;
            }
            case 2: {
                VideoSurfaceCallbacks callbacks = this.temperatureStat.callbacks;
                int version = AndroidUtil.SDK_INT;
                MessageSender reporter = callbacks.owner.reporter;
                reporter.sendEvent(reporter.currentEventTime(), 1032, new TypeDispatcher((byte) 27));
                return;
            }
            case 3: {
                VideoSurfaceCallbacks callbacks = this.temperatureStat.callbacks;
                int version = AndroidUtil.SDK_INT;
                MessageSender reporter = callbacks.owner.reporter;
                reporter.sendEvent(reporter.currentEventTime(), 1029, new TypeDispatcher((byte) 27));
                return;
            }
            case 4: {
                VideoSurfaceCallbacks callbacks = this.temperatureStat.callbacks;
                int version = AndroidUtil.SDK_INT;
                MessageSender reporter = callbacks.owner.reporter;
                reporter.sendEvent(reporter.currentEventTime(), 1014, new TypeDispatcher((byte) 27));
                return;
            }
            case 5: {
                VideoSurfaceCallbacks callbacks = this.temperatureStat.callbacks;
                int version = AndroidUtil.SDK_INT;
                MessageSender reporter = callbacks.owner.reporter;
                reporter.sendEvent(reporter.currentEventTime(), 1009, new TypeDispatcher((byte) 27));
                return;
            }
            case 6: {
                VideoSurfaceCallbacks callbacks = this.temperatureStat.callbacks;
                int version = AndroidUtil.SDK_INT;
                MessageSender reporter = callbacks.owner.reporter;
                reporter.sendEvent(reporter.currentEventTime(), 1008, new TypeDispatcher((byte) 27));
                return;
            }
            case 7: {
                VideoSurfaceCallbacks callbacks = this.temperatureStat.callbacks;
                int version = AndroidUtil.SDK_INT;
                MessageSender reporter = callbacks.owner.reporter;
                reporter.sendEvent(reporter.currentEventTime(), 1012, new TypeDispatcher((byte) 27));
                return;
            }
            case 8: {
                VideoSurfaceCallbacks callbacks = this.temperatureStat.callbacks;
                int version = AndroidUtil.SDK_INT;
                MessageSender reporter = callbacks.owner.reporter;
                reporter.sendEvent(reporter.currentEventTime(), 1010, new TypeDispatcher((byte) 27));
                return;
            }
            default: {
                VideoSurfaceCallbacks callbacks = this.temperatureStat.callbacks;
                int version = AndroidUtil.SDK_INT;
                MessageSender reporter = callbacks.owner.reporter;
                reporter.sendEvent(reporter.currentEventTime(), 1011, new TypeDispatcher((byte) 27));
                return;
            }
        }
    }

    /**
     * Stores 9, which has no case of its own and so reports the default code 1011.
     */
    public EventDispatchTask(SessionHolder takeoutWebTask, int index, long first, long second) {
        this.moduleId2 = (byte) 9;
        this.temperatureStat = takeoutWebTask;
    }

    /**
     * Stores 8, reported as event 1010.
     */
    public EventDispatchTask(SessionHolder takeoutWebTask, long j) {
        this.moduleId2 = (byte) 8;
        this.temperatureStat = takeoutWebTask;
    }

    /**
     * Stores 5, reported as event 1009.
     */
    public EventDispatchTask(SessionHolder takeoutWebTask, androidx.media3.common.Format format, androidx.media3.exoplayer.DecoderReuseEvaluation isAlive) {
        this.moduleId2 = (byte) 5;
        this.temperatureStat = takeoutWebTask;
    }

    /**
     * Lets the caller choose the case directly; values outside 0 to 8 report 1011.
     */
    public EventDispatchTask(SessionHolder takeoutWebTask, Object obj, byte b) {
        this.moduleId2 = b;
        this.temperatureStat = takeoutWebTask;
    }

    /**
     * Stores 6, reported as event 1008.
     */
    public EventDispatchTask(SessionHolder takeoutWebTask, String str, long j, long j2) {
        this.moduleId2 = (byte) 6;
        this.temperatureStat = takeoutWebTask;
    }
}
