/*
 * Turns one pointer's touch down, move and up into ink events for a SuminagashiInkView, chosen by
 * kind. Down picks a color, records the pointer's position and time in the view's pending map, and
 * offers one splat. Move looks up that record, skips short steps, updates the record and offers
 * two splats. Up hands the pointer id to the view's releaseFrame. Work happens only when the view
 * is active and visible and the ink settings are enabled. The render queue is asked to run only
 * when an offer was accepted.
 */
package unnamed;

import android.graphics.Color;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.SuminagashiInkView;

import java.util.Random;
import java.util.Set;
import kotlin.Unit;

public final class InkTouchHandler implements TriFunction {
    // 0: touch down, 1: touch move, otherwise touch up
    public final byte kind;
    public final SuminagashiInkView view;

    public InkTouchHandler(SuminagashiInkView suminagashiInkView, byte b) {
        this.kind = b;
        this.view = suminagashiInkView;
    }

    /**
     * obj is the pointer id in every kind; obj2 and obj3 are the x and y coordinates for down and
     * move.
     */
    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        SuminagashiInkView suminagashiInkView = this.view;
        switch (this.kind) {
            case 0: {
                Integer pointerId = (Integer) obj;
                int intValue = pointerId;
                float floatValue = (Float) obj2;
                float floatValue2 = (Float) obj3;
                Set set = IMEService.keySet;
                // Visibility 0 is View.VISIBLE, so hidden or gone views leave no ink.
                if (suminagashiInkView.active && suminagashiInkView.getVisibility() == 0) {
                    FrameManager inkSimulator = suminagashiInkView.frameManager;
                    boolean pushed = false;
                    if (inkSimulator.settings.enabled) {
                        long longValue = ((Number) inkSimulator.clock.invoke()).longValue();
                        int color;
                        // A fixed style uses the configured color; any other style derives one
                        // from a random palette entry.
                        if (ObjectEquality.areEqual(inkSimulator.settings.style, "fixed")) {
                            color = inkSimulator.settings.fixedColor;
                        } else {
                            int[] palette = FrameManager.PALETTE;
                            Random random = inkSimulator.random;
                            int baseColor = palette[random.nextInt(palette.length)];
                            float nextFloatInRange = HashUtils.nextFloatInRange(random, 0.18f, 0.96f);
                            // The random alpha is nextInt(39) + 198, a value from 198 to 236. Each
                            // channel is scaled by the same random factor and clamped to 0..255.
                            color = Color.argb(random.nextInt(39) + 198, KeyboardUtils.coerceInInt((int) (((float) Color.red(baseColor)) * nextFloatInRange), 0, 255), KeyboardUtils.coerceInInt((int) (((float) Color.green(baseColor)) * nextFloatInRange), 0, 255), KeyboardUtils.coerceInInt((int) (((float) Color.blue(baseColor)) * nextFloatInRange), 0, 255));
                        }
                        // Alpha is normalized, then held between 0.35 and 1.0. Example: a fixed
                        // color with alpha 51 gives 0.2, which is raised to 0.35.
                        float coerceInFloat = KeyboardUtils.coerceInFloat(((float) Color.alpha(color)) / 255.0f, 0.35f, 1.0f);
                        FluidInkColor inkColor = new FluidInkColor(((float) Color.red(color)) / 255.0f, ((float) Color.green(color)) / 255.0f, ((float) Color.blue(color)) / 255.0f, coerceInFloat);
                        // The pending entry keyed by pointer id is what later moves read; it is
                        // stored even if the queue refuses the splat.
                        inkSimulator.pending.put(pointerId, new FrameEntry(inkColor, floatValue, floatValue2, longValue));
                        // The down splat has zero velocity and size value 38.0f; pushed stays
                        // false when the queue rejects it.
                        pushed = inkSimulator.queue.offer(new Splat(intValue, floatValue, floatValue2, 0.0f, 0.0f, inkColor, 38.0f, TouchAction.Down, longValue, false, true, false));
                    }
                    // The render queue is poked only after an accepted offer, and only when it
                    // exists.
                    if (pushed) {
                        FluidSimulator renderer = suminagashiInkView.renderQueue;
                        if (renderer != null) {
                            renderer.post(new FluidSimCommand(renderer, (byte) 4));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Integer pointerId = (Integer) obj;
                int intValue = pointerId;
                float floatValue = (Float) obj2;
                float floatValue2 = (Float) obj3;
                Set set = IMEService.keySet;
                if (suminagashiInkView.active && suminagashiInkView.getVisibility() == 0) {
                    FrameManager inkSimulator = suminagashiInkView.frameManager;
                    EventQueue byteQueue = inkSimulator.queue;
                    if (inkSimulator.settings.enabled) {
                        FrameEntry activePoint = (FrameEntry) inkSimulator.pending.get(pointerId);
                        // A move without a prior recorded down for this pointer is dropped.
                        if (activePoint == null) {
                            return Unit.INSTANCE;
                        }
                        FluidInkColor inkColor = activePoint.color;
                        long longValue = ((Number) inkSimulator.clock.invoke()).longValue();
                        float deltaX = floatValue - activePoint.x;
                        float deltaY = floatValue2 - activePoint.y;
                        // Ignore moves shorter than the minimum distance
                        if (((float) Math.sqrt((double) ((deltaY * deltaY) + (deltaX * deltaX)))) < 0.75f) {
                            return Unit.INSTANCE;
                        }
                        // elapsed is held at 1 or more so the velocity division below never
                        // divides by zero or a negative span.
                        long elapsed = longValue - activePoint.timestamp;
                        if (elapsed < 1) {
                            elapsed = 1;
                        }
                        // The stored point moves only after the distance check passes, so small
                        // steps add up until one reaches 0.75.
                        activePoint.x = floatValue;
                        activePoint.y = floatValue2;
                        activePoint.timestamp = longValue;
                        // Two splats go out per move: this one with zero velocity, the next with
                        // velocity. Example: a step of (3, 4) over 10 clock units gives velocity
                        // (0.3, 0.4).
                        boolean push = byteQueue.offer(new Splat(intValue, floatValue, floatValue2, 0.0f, 0.0f, inkColor, 26.0f, TouchAction.Move, longValue, false, true, false));
                        boolean push2 = byteQueue.offer(new Splat(intValue, floatValue, floatValue2, deltaX / ((float) elapsed), deltaY / ((float) elapsed), inkColor, 26.0f, TouchAction.Move, longValue, true, false, true));
                        // Either accepted offer is enough to ask the renderer to run.
                        if (push || push2) {
                            FluidSimulator renderer = suminagashiInkView.renderQueue;
                            if (renderer != null) {
                                renderer.post(new FluidSimCommand(renderer, (byte) 4));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                int intValue = (Integer) obj;
                Set set = IMEService.keySet;
                // Runs whatever the view's state or settings, unlike down and move.
                suminagashiInkView.releaseFrame(intValue);
                return Unit.INSTANCE;
            }
        }
    }
}
