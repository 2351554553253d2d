/*
 * Attaches a SurfaceTexture to a GlRenderer in two steps carried by this one class. The mode 2
 * instance gates the work on the renderer being neither released nor disabled. It then hands
 * runSafely a mode 0 copy of itself with the same size and texture. That copy records the size
 * and, on the first attach, builds the EGL state and shader; otherwise it only resizes the
 * existing program. Either way it then unpauses the renderer and asks for a frame.
 */
package unnamed;

import android.graphics.SurfaceTexture;

/**
 * Attaches a surface texture to the cinematic wave renderer: mode 2 checks that the renderer is
 * usable and runs the attach guarded, which builds EGL and the shader on the render thread.
 */
public final class SurfaceAttachCommand implements ClickCallback {
    public final byte mode;
    public final GlRenderer owner;
    public final int width;
    public final int height;
    public final SurfaceTexture texture;

    public SurfaceAttachCommand(GlRenderer renderer, int width, int height, SurfaceTexture texture, byte mode) {
        this.mode = mode;
        this.owner = renderer;
        this.width = width;
        this.height = height;
        this.texture = texture;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        GlRenderer renderer = this.owner;
        switch (this.mode) {
            case 2:
                if (!renderer.released && renderer.settings.enabled) {
                    // The copy is made with mode 0, so when runSafely invokes it, execution lands
                    // in the default branch below.
                    renderer.runSafely("attach EGL surface", new SurfaceAttachCommand(renderer, this.width, this.height, this.texture, (byte) 0));
                }
                return unit;
            default:
                renderer.surfaceWidth = this.width;
                renderer.surfaceHeight = this.height;
                // The EGL state, surface and shader are built only when no EGL state exists yet; a
                // later attach keeps them and only passes the new size to the program.
                if (renderer.eglState == null) {
                    // 4 is EGL_OPENGL_ES2_BIT.
                    renderer.eglState = new EglSurfaceHolder(this.texture, (byte) 4);
                    renderer.surface = this.texture;
                    renderer.rebuildShader();
                } else {
                    AuroraShader shader = renderer.program;
                    if (shader != null) {
                        shader.width = this.width;
                        shader.height = this.height;
                    }
                }
                // Clearing paused comes before the frame request, so drawing resumes with the new
                // size.
                renderer.paused = false;
                renderer.requestFrame(true);
                return unit;
        }
    }
}
