package unnamed;

import android.graphics.SurfaceTexture;
import kotlin.jvm.functions.Function0;

public final class SurfaceAttachAction implements Function0 {
    public final byte mode;
    public final SurfaceRenderer owner;
    public final int width;
    public final int height;
    public final SurfaceTexture texture;

    public SurfaceAttachAction(SurfaceRenderer renderer, int width, int height, SurfaceTexture texture, byte mode) {
        this.mode = mode;
        this.owner = renderer;
        this.width = width;
        this.height = height;
        this.texture = texture;
        super();
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (mode) {
            case 0: {
                final SurfaceRenderer surfaceRenderer = owner;
                final int currentWidth = width;
                surfaceRenderer.width = currentWidth;
                final int currentHeight = height;
                surfaceRenderer.height = currentHeight;
                WaveStateTracker hubRef = surfaceRenderer.tracker;
                if (surfaceRenderer.surfaceHolder == null) {
                    surfaceRenderer.surfaceHolder = new EglSurfaceHolder(texture, (byte) 4);
                    surfaceRenderer.glRenderer = (GlRenderer) surfaceRenderer.factory.invoke();
                    GlRenderer renderer = surfaceRenderer.glRenderer;
                    if (renderer != null) {
                        int level = hubRef.level;
                        renderer.init(surfaceRenderer.settings.display, currentWidth, currentHeight, level);
                    }
                } else {
                    GlRenderer renderer = surfaceRenderer.glRenderer;
                    if (renderer != null) {
                        int level = hubRef.level;
                        renderer.resize(surfaceRenderer.settings.display, currentWidth, currentHeight, level);
                    }
                }
                surfaceRenderer.needsRedraw = false;
                surfaceRenderer.requestRender(true);
                return unit;
            }
            default: {
                final SurfaceRenderer surfaceRenderer = owner;
                // Schedule the actual attach (mode 0) when the renderer is still usable
                if (!surfaceRenderer.released && surfaceRenderer.settings.eglEnabled) {
                    surfaceRenderer.runTask("attach EGL surface",
                            new SurfaceAttachAction(surfaceRenderer, width, height, texture, (byte) 0));
                }
                return unit;
            }
        }
    }
}
