/*
 * Wraps one MediaSource and forwards its event source, config key, readiness and config changes to
 * it. prepare stores the given context and a new handler and then calls onInit, which by default
 * attaches the delegate as a child. The mapping hooks pass values through unchanged, except that
 * items go through the overridable transform. Child updates reach subclasses only as the new event
 * source, through onProcess.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSource;

public abstract class DelegatingStage extends CompositeStage {
    public final MediaSource delegate;

    public DelegatingStage(MediaSource source) {
        super();
        this.delegate = source;
    }

    /**
     * Subclasses that override this must call attachDelegate themselves; prepare reaches the
     * delegate only through this hook.
     */
    public void onInit() {
        attachDelegate();
    }

    @Override
    public final EventSource getEventSource() {
        return delegate.getEventSource();
    }

    @Override
    public final ConfigKey getConfigKey() {
        return delegate.getConfigKey();
    }

    @Override
    public final boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public final void prepare(MobileCountryTables context) {
        // The context and handler are stored before onInit, so both are set by the time the
        // delegate is attached.
        attachedContext = context;
        handler = AndroidUtil.createHandler(null);
        onInit();
    }

    @Override
    public void setConfigKey(ConfigKey configKey) {
        delegate.setConfigKey(configKey);
    }

    @Override
    public final MediaPeriodId mapItem(Object obj, MediaPeriodId item) {
        // The first argument is ignored, and the default transform returns the item unchanged.
        return transform(item);
    }

    @Override
    public final long mapTimestamp(long eventTimestamp, Object debugInfo) {
        return eventTimestamp;
    }

    @Override
    public final int mapIndex(int width, Object debugInfo) {
        return width;
    }

    @Override
    public final void onChildUpdated(Object frameInfo, MediaSource source, EventSource eventStream) {
        // The frame info and source are dropped; only the new event source is forwarded.
        onProcess(eventStream);
    }

    public MediaPeriodId transform(MediaPeriodId item) {
        return item;
    }

    public final void attachDelegate() {
        attachChild(null, delegate);
    }

    public abstract void onProcess(EventSource eventStream);
}
