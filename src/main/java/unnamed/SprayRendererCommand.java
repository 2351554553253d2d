package unnamed;

/**
 * Runs one spray paint renderer action chosen by type: 0 tears down and quits the render thread,
 * 1 asks for a frame now, 2 drops the surface, 3 resumes, 4 resets, and any other value draws the
 * frame that was scheduled.
 */
public final class SprayRendererCommand implements ClickCallback {
    public final byte type;
    public final SprayPaintRenderer owner;

    public SprayRendererCommand(SprayPaintRenderer renderer, byte type) {
        this.type = type;
        this.owner = renderer;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        SprayPaintRenderer renderer = this.owner;
        switch (this.type) {
            case 0:
                // The paused check makes a repeated teardown a no-op.
                if (!renderer.paused) {
                    renderer.paused = true;
                    renderer.renderHandler.removeCallbacks(renderer.frameTask);
                    renderer.scheduled = false;
                    renderer.queue.release();
                    renderer.touches.clear();
                    renderer.releasePainter();
                    renderer.releaseEgl();
                    renderer.renderThread.quitSafely();
                }
                return unit;
            case 1:
                renderer.requestRender(true);
                return unit;
            case 2:
                // The surface is gone: frames stop and the painter and EGL go, the thread stays.
                renderer.renderHandler.removeCallbacks(renderer.frameTask);
                renderer.scheduled = false;
                renderer.stopped = true;
                renderer.state = SimulationState.Idle;
                renderer.releasePainter();
                renderer.releaseEgl();
                return unit;
            case 3:
                if (!renderer.paused && renderer.paintSettings.enabled && renderer.surface != null) {
                    renderer.stopped = false;
                    renderer.requestRender(true);
                }
                return unit;
            case 4:
                renderer.queue.clear();
                renderer.touches.clear();
                renderer.lastFrameNanos = 0L;
                renderer.lastActiveNanos = 0L;
                SprayPainter painter = renderer.painter;
                if (painter != null) {
                    painter.configure(renderer.paintSettings.resolvedQuality, renderer.width, renderer.height, renderer.spec.level);
                }
                return unit;
            default:
                renderer.scheduled = false;
                SprayPainter current = renderer.painter;
                if (!renderer.paused && !renderer.stopped && renderer.paintSettings.enabled && renderer.surface != null && current != null) {
                    renderer.runSafely("render spray paint frame", new RenderFrameTask(renderer, current, (byte) 2));
                }
                return unit;
        }
    }
}
