package unnamed;

import android.graphics.SurfaceTexture;

/**
 * Attaches a surface texture to the spray paint renderer: mode 1 checks that the renderer is
 * usable and runs mode 0 guarded, which builds EGL and the painter on the render thread.
 */
public final class SpraySurfaceAttachAction implements ClickCallback {
    public final byte mode;
    public final SprayPaintRenderer owner;
    public final int width;
    public final int height;
    public final SurfaceTexture texture;

    public SpraySurfaceAttachAction(SprayPaintRenderer renderer, int width, int height, SurfaceTexture texture, byte mode) {
        this.mode = mode;
        this.owner = renderer;
        this.width = width;
        this.height = height;
        this.texture = texture;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        SprayPaintRenderer renderer = this.owner;
        switch (this.mode) {
            case 0:
                renderer.width = this.width;
                renderer.height = this.height;
                if (renderer.surface == null) {
                    // 4 is EGL_OPENGL_ES2_BIT.
                    renderer.surface = new EglSurfaceHolder(this.texture, (byte) 4);
                    renderer.painter = new SprayPainter();
                }
                SprayPainter painter = renderer.painter;
                if (painter != null) {
                    painter.configure(renderer.paintSettings.resolvedQuality, this.width, this.height, renderer.spec.level);
                }
                // The attached surface makes the renderer live: frames run from here on.
                renderer.stopped = false;
                renderer.requestRender(true);
                return unit;
            default:
                if (!renderer.paused && renderer.paintSettings.enabled) {
                    renderer.runSafely("attach EGL surface", new SpraySurfaceAttachAction(renderer, this.width, this.height, this.texture, (byte) 0));
                }
                return unit;
        }
    }
}
