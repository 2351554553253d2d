package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the spray paint effect's particle renderer, which the first commit doesn't hold
 * (nor its shaders). The frame code (RenderFrameTask kind 2) hands it the frame's events, the
 * fingers down, the time and step and the particle budget; this stand-in keeps the quality and
 * size it is configured with, holds no particles and draws nothing, so a frame reports that
 * nothing was drawn and the effect settles.
 */
public final class SprayPainter {
    public float energy;
    public final List activeItems = new ArrayList();
    public final List pendingItems = new ArrayList();
    public String quality;
    public int width;
    public int height;
    public int level;

    public void configure(String quality, int width, int height, int level) {
        this.quality = quality;
        this.width = width;
        this.height = height;
        this.level = level;
    }

    /** Returns whether anything was drawn; the stand-in draws nothing. */
    public boolean renderFrame(List events, List touches, long nowMillis, float dt, RenderParams params) {
        return false;
    }

    public void release() {
        this.energy = 0.0f;
        this.activeItems.clear();
        this.pendingItems.clear();
    }
}
