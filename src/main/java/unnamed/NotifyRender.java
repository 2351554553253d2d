package unnamed;

/** Records on the event dispatcher that a frame reached the given surface at the given time. */
public final class NotifyRender implements Runnable {
    public final SessionHolder dispatcher;
    public final Object surface;
    public final long renderTimeMs;

    public NotifyRender(SessionHolder dispatcher, Object surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        dispatcher.renderedSurface = surface;
        dispatcher.renderedAtMs = renderTimeMs;
    }
}
