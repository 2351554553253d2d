package unnamed;

import android.graphics.SurfaceTexture;

/**
 * Surface work for the luminous blob renderer, chosen by mode: 0 attaches a surface texture, 1
 * takes a new surface size, and any other value builds EGL and the blob on the render thread.
 */
public final class BlobSurfaceAttachAction implements ClickCallback {
    public final byte mode;
    public final LuminousBlobRenderer2 owner;
    public final int width;
    public final int height;
    public final SurfaceTexture texture;

    public BlobSurfaceAttachAction(LuminousBlobRenderer2 renderer, int width, int height, SurfaceTexture texture, byte mode) {
        this.mode = mode;
        this.owner = renderer;
        this.width = width;
        this.height = height;
        this.texture = texture;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        LuminousBlobRenderer2 renderer = this.owner;
        switch (this.mode) {
            case 0:
                // The attach runs only while the renderer is usable: not torn down and enabled.
                if (!renderer.paused && renderer.config.enabled) {
                    renderer.runGuarded("attach EGL surface", new BlobSurfaceAttachAction(renderer, this.width, this.height, this.texture, (byte) 2));
                }
                return unit;
            case 1:
                renderer.width = this.width;
                renderer.height = this.height;
                LuminousBlobRenderer blob = renderer.renderer;
                if (blob != null && this.width > 0 && this.height > 0) {
                    blob.resize(this.width, this.height, renderer.settings.blobProfile(renderer.computeState()));
                }
                renderer.scheduleFrame(true);
                return unit;
            default:
                renderer.width = this.width;
                renderer.height = this.height;
                if (renderer.eglState == null) {
                    // 4 is EGL_OPENGL_ES2_BIT.
                    renderer.eglState = new EglSurfaceHolder(this.texture, (byte) 4);
                    LuminousBlobRenderer created = new LuminousBlobRenderer();
                    created.applyStyle(renderer.config);
                    renderer.renderer = created;
                }
                LuminousBlobRenderer current = renderer.renderer;
                if (current != null) {
                    current.resize(this.width, this.height, renderer.settings.blobProfile(renderer.computeState()));
                }
                // The attached surface makes the renderer live: frames run from here on.
                renderer.stopped = false;
                renderer.scheduleFrame(true);
                return unit;
        }
    }
}
