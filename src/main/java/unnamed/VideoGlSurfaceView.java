/*
 * A GLSurfaceView that draws decoded frames through its FrameRenderer and renders only when
 * setOutputBuffer asks. The newest buffer atomically replaces any pending one, and the EGL context
 * is kept across pause.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class VideoGlSurfaceView extends GLSurfaceView implements OutputBufferRenderer {
    public static final int RENDER_MODE_WHEN_DIRTY;
    public final FrameRenderer renderer = new FrameRenderer(this);

    public void setOutputBuffer(DecodedFrameBuffer outputBuffer) {
        FrameRenderer frameRenderer = this.renderer;
        DecodedFrameBuffer replaced = frameRenderer.pendingBuffer.getAndSet(outputBuffer);
        // A buffer still pending is never drawn, so it is released before a render is requested.
        if (replaced != null) {
            replaced.release();
        }
        frameRenderer.surfaceView.requestRender();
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
        setPreserveEGLContextOnPause(true);
        // setEGLContextClientVersion must come before setRenderer, as GLSurfaceView requires;
        // version 2 selects OpenGL ES 2.0, and mode 0 is GLSurfaceView's render-on-request mode.
        setEGLContextClientVersion(2);
        setRenderer(this.renderer);
        setRenderMode(RENDER_MODE_WHEN_DIRTY);
    }
}
