package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A delayed flick preview (FlickPreviewHandler.schedulePreview): when it fires and is still the
 * scheduled one for the pending preview, the preview's last mutation is applied.
 */
public final class FlickPreviewCallback implements Function0 {
    public final FlickPreviewHandler handler;
    public final Object token;
    public final ActivePreview preview;
    public final FlickGestureState context;
    public final byte kind;

    public FlickPreviewCallback(FlickPreviewHandler handler, Object token, ActivePreview preview, FlickGestureState context, byte kind) {
        this.handler = handler;
        this.token = token;
        this.preview = preview;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (handler.token == token && handler.pending == preview) {
            handler.token = null;
            handler.cancelAction = null;
            handler.handleEvent(preview.lastMutation);
        }
        return Unit.INSTANCE;
    }
}
