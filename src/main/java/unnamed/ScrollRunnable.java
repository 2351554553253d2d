/*
 * A Runnable whose role byte picks its work: only role 1 acts, drawing one luminous blob frame for
 * a LuminousBlobRenderer2 target; any other role returns at once.
 */
package unnamed;

/**
 * A Runnable whose role selects the work: 1 draws one luminous blob frame on the render thread.
 */
public final class ScrollRunnable implements Runnable {
    public final byte role;
    public final Object target;

    public ScrollRunnable(Object target, byte role) {
        this.role = role;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.role) {
            case 1: {
                LuminousBlobRenderer2 renderer = (LuminousBlobRenderer2) this.target;
                // Cleared first, so the flag is reset whether or not this run draws.
                renderer.frameScheduled = false;
                LuminousBlobRenderer blob = renderer.renderer;
                // The renderer is read into a local once, so the instance checked here is the one
                // drawn; nothing is drawn while paused, stopped, disabled or without EGL state.
                if (!renderer.paused && !renderer.stopped && renderer.config.enabled && renderer.eglState != null && blob != null) {
                    renderer.runGuarded("render luminous blob frame", new ClickListenerAdapter(renderer, blob, (byte) 23));
                }
                return;
            }
            default:
                return;
        }
    }
}
