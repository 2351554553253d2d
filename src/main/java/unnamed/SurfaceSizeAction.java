/*
 * Records a new frame size on a LiquidRippleRenderer and rebuilds its ripple simulation for that
 * size. It then schedules a frame.
 */
package unnamed;

/** Hands a new surface size to the liquid ripple renderer on its render thread. */
public final class SurfaceSizeAction implements ClickCallback {
    public final int width;
    public final int height;
    public final LiquidRippleRenderer owner;

    public SurfaceSizeAction(int width, int height, LiquidRippleRenderer renderer) {
        this.width = width;
        this.height = height;
        this.owner = renderer;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        LiquidRippleRenderer renderer = this.owner;
        renderer.frameWidth = this.width;
        renderer.frameHeight = this.height;
        RippleSimulation simulation = renderer.renderCallback;
        // A rebuild needs a simulation and a positive size, so a 0 x 600 size only updates the
        // frame fields; the rebuild uses the renderer's current quality and touch level, and a
        // frame is scheduled in both cases.
        if (simulation != null && this.width > 0 && this.height > 0) {
            simulation.rebuild(renderer.quality.quality, this.width, this.height, renderer.touchState.level);
        }
        renderer.scheduleFrame(true);
        return UnitValue.INSTANCE;
    }
}
