package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class VideoGlSurfaceView extends GLSurfaceView implements OutputBufferRenderer {
    /**
     * 0 equals GLSurfaceView.RENDER_MODE_WHEN_DIRTY, so frames are drawn only when requestRender
     * is called.
     */
    public static final int RENDER_MODE_WHEN_DIRTY;
    public final FrameRenderer renderer = new FrameRenderer(this);

    public void setOutputBuffer(DecodedFrameBuffer outputBuffer) {
        FrameRenderer frameRenderer = this.renderer;
        // A render is requested only when no buffer was already pending.
        if (frameRenderer.pendingBuffer.getAndSet(outputBuffer) == null) {
            frameRenderer.surfaceView.requestRender();
            return;
        }
        Failures.throwClassCast();
    }

    @Deprecated
    public OutputBufferRenderer getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    static {
        RENDER_MODE_WHEN_DIRTY = 0;
    }

    public VideoGlSurfaceView(Context context) {
        super(context, null);
        // GLSurfaceView needs the client version before setRenderer and the render mode after it,
        // so this order must stay.
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(this.renderer);
        setRenderMode(RENDER_MODE_WHEN_DIRTY);
    }
}
