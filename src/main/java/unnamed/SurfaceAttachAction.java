/*
 * Attaches a SurfaceTexture to a LiquidRippleRenderer at a given size in two steps. A nonzero mode
 * checks that the renderer may still run and queues a mode 0 copy through runSafely, and mode 0
 * does the actual work.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import kotlin.jvm.functions.Function0;

public final class SurfaceAttachAction implements Function0 {
    public final byte mode;
    public final LiquidRippleRenderer owner;
    public final int width;
    public final int height;
    public final SurfaceTexture texture;

    public SurfaceAttachAction(LiquidRippleRenderer renderer, int width, int height, SurfaceTexture texture, byte mode) {
        this.mode = mode;
        this.owner = renderer;
        this.width = width;
        this.height = height;
        this.texture = texture;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (mode) {
            case 0: {
                final LiquidRippleRenderer surfaceRenderer = owner;
                final int currentWidth = width;
                // Stores the size first, so the renderer holds it even when there is no simulation
                // to rebuild.
                surfaceRenderer.frameWidth = currentWidth;
                final int currentHeight = height;
                surfaceRenderer.frameHeight = currentHeight;
                KeyboardLayoutSpec hubRef = surfaceRenderer.touchState;
                // On first attach only, wraps the texture in an EglSurfaceHolder and gets a
                // RippleSimulation from postDrawTask; later attaches keep the existing holder and
                // leave this texture unused.
                if (surfaceRenderer.eglState == null) {
                    surfaceRenderer.eglState = new EglSurfaceHolder(texture, (byte) 4);
                    surfaceRenderer.renderCallback = (RippleSimulation) surfaceRenderer.postDrawTask.invoke();
                    RippleSimulation renderer = surfaceRenderer.renderCallback;
                    // postDrawTask may return null, in which case nothing is rebuilt but a frame
                    // is still scheduled below.
                    if (renderer != null) {
                        int level = hubRef.level;
                        // Rebuilds with the current quality, the new width and height, and the
                        // touch state's level.
                        renderer.rebuild(surfaceRenderer.quality.quality, currentWidth, currentHeight, level);
                    }
                } else {
                    RippleSimulation renderer = surfaceRenderer.renderCallback;
                    if (renderer != null) {
                        int level = hubRef.level;
                        renderer.rebuild(surfaceRenderer.quality.quality, currentWidth, currentHeight, level);
                    }
                }
                // The attached surface makes the renderer live: frames run from here on.
                surfaceRenderer.released = false;
                surfaceRenderer.scheduleFrame(true);
                return unit;
            }
            default: {
                final LiquidRippleRenderer surfaceRenderer = owner;
                // Schedule the actual attach (mode 0) when the renderer is still usable: not torn
                // down (paused) and enabled.
                if (!surfaceRenderer.paused && surfaceRenderer.quality.enabled) {
                    // The label names this step for runSafely, and the new action carries the same
                    // size and texture.
                    surfaceRenderer.runSafely("attach EGL surface",
                            new SurfaceAttachAction(surfaceRenderer, width, height, texture, (byte) 0));
                }
                return unit;
            }
        }
    }
}
