/*
 * Records a new surface size on a GlRenderer and passes it to the shader program when one exists.
 * It then asks for a frame, so the next frame is drawn at the new size.
 */
package unnamed;

/** Hands a new surface size to the cinematic wave renderer on its render thread. */
public final class SurfaceResizeCommand implements ClickCallback {
    public final byte mode;
    public final int width;
    public final int height;
    public final GlRenderer owner;

    public SurfaceResizeCommand(int width, int height, GlRenderer renderer, byte mode) {
        this.mode = mode;
        this.width = width;
        this.height = height;
        this.owner = renderer;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        GlRenderer renderer = this.owner;
        renderer.surfaceWidth = this.width;
        renderer.surfaceHeight = this.height;
        AuroraShader shader = renderer.program;
        // Before any program exists, only the renderer's own size fields change.
        if (shader != null) {
            shader.width = this.width;
            shader.height = this.height;
        }
        renderer.requestFrame(true);
        return UnitValue.INSTANCE;
    }
}
