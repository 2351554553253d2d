package unnamed;

import android.graphics.SurfaceTexture;

/**
 * Attaches a surface texture to the fluid renderer: mode 1 checks that the renderer is usable and
 * runs mode 0 guarded, which builds EGL and the solver on the render thread.
 */
public final class RenderFrameCommand implements ClickCallback {
    public final byte mode;
    public final FluidSimulator owner;
    public final int width;
    public final int height;
    public final SurfaceTexture texture;

    public RenderFrameCommand(FluidSimulator simulator, int width, int height, SurfaceTexture texture, byte mode) {
        this.mode = mode;
        this.owner = simulator;
        this.width = width;
        this.height = height;
        this.texture = texture;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        FluidSimulator simulator = this.owner;
        switch (this.mode) {
            case 0:
                simulator.width = this.width;
                simulator.height = this.height;
                if (simulator.surface == null) {
                    // 4 is EGL_OPENGL_ES2_BIT.
                    simulator.surface = new EglSurfaceHolder(this.texture, (byte) 4);
                    FluidSolver created = new FluidSolver();
                    created.applyStyle(simulator.config.style);
                    simulator.solver = created;
                }
                FluidSolver solver = simulator.solver;
                if (solver != null) {
                    solver.rebuild(simulator.config.quality, this.width, this.height, simulator.adaptive.level);
                }
                // The attached surface makes the renderer live: frames run from here on.
                simulator.stopped = false;
                simulator.scheduleFrame(true);
                return unit;
            default:
                if (!simulator.released && simulator.config.enabled) {
                    simulator.runSafely("attach EGL surface", new RenderFrameCommand(simulator, this.width, this.height, this.texture, (byte) 0));
                }
                return unit;
        }
    }
}
