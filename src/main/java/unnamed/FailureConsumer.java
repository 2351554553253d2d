/*
 * Delivers one load-failure notification to a listener: the route's index and id, the call, the
 * protocol value, the IOException and whether a retry follows.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;
import java.util.function.Consumer;

public final class FailureConsumer implements Consumer {
    public final RouteMetadata pair;
    public final IdGenerator call;
    public final IOException exception;
    public final MediaLoadData protocol;
    public final boolean willRetry;

    public FailureConsumer(RouteMetadata route, IdGenerator call, MediaLoadData protocol, IOException exception, boolean willRetry) {
        this.pair = route;
        this.call = call;
        this.protocol = protocol;
        this.exception = exception;
        this.willRetry = willRetry;
    }

    /**
     * The argument must be a StreamEventListener; any other type throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((StreamEventListener) obj).onLoadError(this.pair.index, this.pair.id, this.call, this.protocol, this.exception, this.willRetry);
    }
}
