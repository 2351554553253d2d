/*
 * Holds two no-argument actions on an ink view. Mode 0 reports whether the view is shown. Any
 * other mode cancels the view's pending items while it is active: it clears the frame manager's
 * pending map, queues one cancel-all event stamped with the manager's clock, and only when that
 * event was accepted posts a command to the fluid simulator.
 */
package unnamed;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView;

import java.util.HashMap;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InkViewAction implements Function0 {
    public final byte mode;
    public final SuminagashiInkView view;

    public InkViewAction(SuminagashiInkView suminagashiInkView, byte b) {
        this.mode = b;
        this.view = suminagashiInkView;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        SuminagashiInkView suminagashiInkView = this.view;
        switch (b) {
            case 0:
                Set set = IMEService.KEY_CODES;
                return Boolean.valueOf(suminagashiInkView.isShown());
            default:
                Set set2 = IMEService.KEY_CODES;
                if (suminagashiInkView.active) {
                    FrameManager tracker = suminagashiInkView.frameManager;
                    HashMap map = tracker.pending;
                    boolean zD = false;
                    // Nothing is queued when no items are pending, so repeated calls send at most
                    // one cancel-all event.
                    if (!map.isEmpty()) {
                        map.clear();
                        // The map is cleared before the offer, so the pending items are dropped
                        // even if the queue refuses the event.
                        zD = tracker.queue.offer(new CancelAllEvent(((Number) tracker.clock.invoke()).longValue()));
                    }
                    if (zD) {
                        FluidSimulator simulator = suminagashiInkView.renderQueue;
                        if (simulator != null) {
                            // A null simulator means no command is posted, even though the event
                            // was queued.
                            simulator.post(new FluidSimCommand(simulator, (byte) 4));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
