/*
 * A ClickCallback whose byte chooses one lifecycle action on a LuminousBlobRenderer2; every branch
 * returns UnitValue.INSTANCE.
 */
package unnamed;

public final class LuminousBlobRendererAction implements ClickCallback {
    public final byte type;
    public final LuminousBlobRenderer2 owner;

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        LuminousBlobRenderer2 luminousBlobRenderer2 = this.owner;
        switch (this.type) {
            case 0:
                // Case 0 only asks for a frame, with true passed to scheduleFrame.
                luminousBlobRenderer2.scheduleFrame(true);
                return unit;
            case 1:
                // Teardown runs once: paused stays true, so later calls skip it and case 2 no
                // longer restarts drawing. The render thread quits last, after the renderer
                // targets and EGL are released.
                if (!luminousBlobRenderer2.paused) {
                    luminousBlobRenderer2.paused = true;
                    luminousBlobRenderer2.renderHandler.removeCallbacks(luminousBlobRenderer2.frameTask);
                    luminousBlobRenderer2.frameScheduled = false;
                    luminousBlobRenderer2.resources.release();
                    luminousBlobRenderer2.pendingTasks.clear();
                    luminousBlobRenderer2.pendingFrame = null;
                    LuminousBlobRenderer luminousBlobRenderer = luminousBlobRenderer2.renderer;
                    if (luminousBlobRenderer != null) {
                        luminousBlobRenderer.releaseTargets();
                    }
                    luminousBlobRenderer2.renderer = null;
                    luminousBlobRenderer2.releaseEgl();
                    luminousBlobRenderer2.renderThread.quitSafely();
                }
                return unit;
            case 2:
                // Restarts only while not paused and while the config is enabled.
                if (!luminousBlobRenderer2.paused && luminousBlobRenderer2.config.enabled) {
                    luminousBlobRenderer2.stopped = false;
                    luminousBlobRenderer2.scheduleFrame(true);
                }
                return unit;
            case 3:
                // Stops frames and releases resources but keeps the renderer and EGL, while case 4
                // drops those two and keeps resources and pending tasks.
                luminousBlobRenderer2.stopped = true;
                luminousBlobRenderer2.renderHandler.removeCallbacks(luminousBlobRenderer2.frameTask);
                luminousBlobRenderer2.frameScheduled = false;
                luminousBlobRenderer2.pendingTasks.clear();
                luminousBlobRenderer2.pendingFrame = null;
                luminousBlobRenderer2.resources.release();
                return unit;
            case 4:
                luminousBlobRenderer2.renderHandler.removeCallbacks(luminousBlobRenderer2.frameTask);
                luminousBlobRenderer2.frameScheduled = false;
                luminousBlobRenderer2.stopped = true;
                // Case 4 also returns the state to Idle, which no other case sets.
                luminousBlobRenderer2.state = ActivityPhase.Idle;
                LuminousBlobRenderer luminousBlobRenderer3 = luminousBlobRenderer2.renderer;
                if (luminousBlobRenderer3 != null) {
                    luminousBlobRenderer3.releaseTargets();
                }
                luminousBlobRenderer2.renderer = null;
                luminousBlobRenderer2.releaseEgl();
                return unit;
            default:
                luminousBlobRenderer2.reset();
                return unit;
        }
    }

    public LuminousBlobRendererAction(LuminousBlobRenderer2 luminousBlobRenderer2, byte b) {
        this.type = b;
        this.owner = luminousBlobRenderer2;
    }
}
