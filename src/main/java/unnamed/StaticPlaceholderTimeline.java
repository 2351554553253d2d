package unnamed;

/**
 * Forwards periods and windows from the wrapped source but always marks each one as a placeholder.
 */
public final class StaticPlaceholderTimeline extends ForwardingTimeline2 {
    public StaticPlaceholderTimeline(EventSource source) {
        super(source);
    }

    @Override
    public final PeriodHolder getPeriod(int index, PeriodHolder period, boolean setIds) {
        super.getPeriod(index, period, setIds);
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final WindowHolder getWindow(int index, WindowHolder window, long positionOffset) {
        super.getWindow(index, window, positionOffset);
        window.isPlaceholder = true;
        return window;
    }
}
