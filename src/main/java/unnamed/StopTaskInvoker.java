package unnamed;

/**
 * Runs one liquid ripple renderer action chosen by type: 0 drops the surface, 1 resets, 3 schedules
 * a frame, 4 tears down and quits the render thread, and any other value resumes.
 */
public final class StopTaskInvoker implements ClickCallback {
    public final byte type;
    public final LiquidRippleRenderer owner;

    public StopTaskInvoker(LiquidRippleRenderer renderer, byte type) {
        this.type = type;
        this.owner = renderer;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        LiquidRippleRenderer renderer = this.owner;
        switch (this.type) {
            case 0:
                // The surface is gone: frames stop and the simulation and EGL go, the thread stays.
                renderer.renderHandler.removeCallbacks(renderer.frameTask);
                renderer.scheduled = false;
                renderer.released = true;
                renderer.renderState = SimulationState.Idle;
                releaseSimulation(renderer);
                renderer.releaseEgl();
                return unit;
            case 1:
                renderer.config.clear();
                renderer.pendingRipples.clear();
                renderer.lastFrameTime = 0L;
                RippleSimulation simulation = renderer.renderCallback;
                if (simulation != null) {
                    simulation.reset();
                }
                return unit;
            case 3:
                renderer.scheduleFrame(true);
                return unit;
            case 4:
                // The paused check makes a repeated teardown a no-op.
                if (!renderer.paused) {
                    renderer.paused = true;
                    renderer.renderHandler.removeCallbacks(renderer.frameTask);
                    renderer.scheduled = false;
                    renderer.config.release();
                    renderer.pendingRipples.clear();
                    releaseSimulation(renderer);
                    renderer.releaseEgl();
                    renderer.renderThread.quitSafely();
                }
                return unit;
            default:
                // Resuming does nothing after a teardown, while disabled or before a surface.
                if (!renderer.paused && renderer.quality.enabled && renderer.eglState != null) {
                    renderer.released = false;
                    renderer.scheduleFrame(true);
                }
                return unit;
        }
    }

    private static void releaseSimulation(LiquidRippleRenderer renderer) {
        RippleSimulation simulation = renderer.renderCallback;
        if (simulation != null) {
            simulation.release();
        }
        renderer.renderCallback = null;
    }
}
