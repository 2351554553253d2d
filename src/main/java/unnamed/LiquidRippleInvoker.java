/*
 * A Function0 with two jobs chosen by type. Type 0 returns a Boolean for whether the ripple view
 * is shown. Any other type cancels pending ripple state and returns Unit.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LiquidRippleEffectView;

import java.util.HashMap;
import kotlin.jvm.functions.Function0;

public final class LiquidRippleInvoker implements Function0 {
    public final byte type;
    public final LiquidRippleEffectView view;

    public LiquidRippleInvoker(LiquidRippleEffectView view, byte type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch (this.type) {
            case 0:
                result = this.view.isShown();
                break;
            default:
                LiquidRippleEffectView rippleView = this.view;
                // Does nothing unless the view is active.
                if (rippleView.active) {
                    MetadataRepo state = rippleView.state;
                    HashMap cache = (HashMap) state.buffer;
                    // With an empty map there is nothing to cancel, so the render thread is not
                    // disturbed.
                    if (cache.isEmpty()) {
                        result = false;
                    } else {
                        cache.clear();
                        // The map is cleared before a CancelAllEvent is queued, stamped with the
                        // long from the state's Function0. offer's result decides whether the
                        // renderer is told to stop.
                        result = ((EventQueue) state.source).offer(
                                new CancelAllEvent(((Number) ((Function0) state.cache).invoke()).longValue()));
                    }
                    if (result) {
                        LiquidRippleRenderer renderer = rippleView.renderer;
                        // The renderer can be null, and the stop task is then skipped.
                        if (renderer != null) {
                            renderer.runOnRenderThread(new StopTaskInvoker(renderer, (byte) 3));
                        }
                    }
                }
                return UnitValue.INSTANCE;
        }
        return Boolean.valueOf(result);
    }
}
