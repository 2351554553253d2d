/*
 * Stores the new size on the spray paint renderer and reconfigures its painter when both sides are
 * positive, then asks for a frame at once.
 */
package unnamed;

/** Hands a new surface size to the spray paint renderer on its render thread. */
public final class SpraySurfaceSizeAction implements ClickCallback {
    public final int width;
    public final int height;
    public final SprayPaintRenderer owner;

    public SpraySurfaceSizeAction(int width, int height, SprayPaintRenderer renderer) {
        this.width = width;
        this.height = height;
        this.owner = renderer;
    }

    @Override // unnamed.ClickCallback
    public final Object invoke() {
        SprayPaintRenderer renderer = this.owner;
        renderer.width = this.width;
        renderer.height = this.height;
        SprayPainter painter = renderer.painter;
        // A zero side skips configuring, but the stored size is still what a later reset
        // configures with.
        if (painter != null && this.width > 0 && this.height > 0) {
            painter.configure(renderer.paintSettings.resolvedQuality, this.width, this.height, renderer.spec.level);
        }
        // Dropped while paused, stopped, surfaceless or disabled.
        renderer.requestRender(true);
        return UnitValue.INSTANCE;
    }
}
