/*
 * Turns pointer press, move and release callbacks into touch events for the view's blob renderer.
 * Press and move build PointerData into the shared state queue and, once an event is accepted,
 * schedule a render-thread action. Release is handed to the view. A press must come first: it
 * stores the per-pointer record, with colour and last position, that later moves read and update.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.obvino.markdownhelperkeyboard.ime_service.image_effect.LuminousBlobEffectView;

import kotlin.Unit;

/**
 * Pointer callbacks for {@link LuminousBlobEffectView}: mode 0 handles a press, mode 1 a move,
 * any other mode a release.
 */
public final class LuminousBlobEffectHandler implements TriFunction {

    public final byte mode;
    public final LuminousBlobEffectView view;

    public LuminousBlobEffectHandler(LuminousBlobEffectView view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object apply(Object pointerId, Object xAny, Object yAny) {
        // Every mode returns Unit.INSTANCE; the effects happen only through the view and its
        // state.
        switch (this.mode) {
            case (byte) 0: {
                Integer pointerId1 = (Integer) pointerId;
                int id = pointerId1;
                float x = (Float) xAny;
                float y = (Float) yAny;
                // Events are ignored unless the view is active and VISIBLE.
                if (this.view.active && this.view.getVisibility() == View.VISIBLE) {
                    LuminousBlobState state = this.view.state;
                    boolean accepted = false;
                    if (state.settings.enabled) {
                        long timeMillis = ((Number) state.rendererRef.invoke()).longValue();
                        String mode = state.settings.colorMode;
                        int colorInt;
                        // The fixed and theme colour modes use the configured colour. Any other
                        // mode picks a random palette entry and scales each channel by a
                        // brightness between 0.16 and 0.94. For example, red 200 at brightness 0.5
                        // gives 100; coercion keeps each channel within 0 to 255.
                        if (mode.equals("fixed") || mode.equals("theme")) {
                            colorInt = state.settings.color;
                        } else {
                            int[] palette = LuminousBlobState.PALETTE;
                            int color = palette[state.random.nextInt(palette.length)];
                            float brightness = HashCombiner.randomRange(state.random, 0.16F, 0.94F);
                            colorInt = Color.argb(
                                255,
                                KeyboardUtils.coerceInInt((int) (Color.red(color) * brightness), 0, 255),
                                KeyboardUtils.coerceInInt((int) (Color.green(color) * brightness), 0, 255),
                                KeyboardUtils.coerceInInt((int) (Color.blue(color) * brightness), 0, 255)
                            );
                        }
                        ColorSet samplerResult = ColorSets.fromColor(colorInt);
                        // A new press with the same pointer id replaces the earlier record.
                        state.blobsByKey.put(pointerId1, new PointerState(samplerResult, timeMillis, x, y, timeMillis));
                        accepted = state.queue.offer(new PointerData(id, x, y, x, y, 0.0F, 0.0F, samplerResult, TouchAction.Down, timeMillis));
                    }
                    // The render thread is scheduled only when the queue accepted the event. With
                    // no renderer, the event just stays queued.
                    if (accepted) {
                        LuminousBlobRenderer2 renderer = this.view.renderer;
                        if (renderer != null) {
                            renderer.runOnRenderThread(new LuminousBlobRendererAction(renderer, (byte) 0));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case (byte) 1: {
                Integer pointerId1 = (Integer) pointerId;
                int id = pointerId1;
                float x = (Float) xAny;
                float y = (Float) yAny;
                if (this.view.active && this.view.getVisibility() == View.VISIBLE) {
                    LuminousBlobState state = this.view.state;
                    boolean accepted = false;
                    if (state.settings.enabled) {
                        // A move with no earlier press record for this pointer is dropped.
                        PointerState prev = (PointerState) state.blobsByKey.get(pointerId1);
                        if (prev != null) {
                            long timeMillis = ((Number) state.rendererRef.invoke()).longValue();
                            float dx = x - prev.lastX;
                            float dy = y - prev.lastY;
                            // Moves shorter than 0.7 px are dropped without updating the last
                            // position, so small steps add up until they reach 0.7. For example,
                            // dx 0.3 and dy 0.4 give 0.5, which is dropped.
                            if (!((float) Math.sqrt(dx * dx + dy * dy) < 0.7F)) {
                                float prevX = prev.lastX;
                                float prevY = prev.lastY;
                                long dt = timeMillis - prev.lastEventTimeMillis;
                                // Clamping the time gap to at least 1 ms avoids division by zero
                                // when two events share a timestamp.
                                long deltaMs = dt < 1 ? 1L : dt;
                                // The record is updated before the offer, so it advances even if
                                // the queue rejects the event.
                                prev.lastX = x;
                                prev.lastY = y;
                                prev.lastEventTimeMillis = timeMillis;
                                // Velocity is in pixels per millisecond, clamped to ±3.2. For
                                // example, 40 px in 10 ms gives 4, which becomes 3.2.
                                float velocityX = KeyboardUtils.coerceInFloat(dx / (float) deltaMs, -3.2F, 3.2F);
                                float velocityY = KeyboardUtils.coerceInFloat(dy / (float) deltaMs, -3.2F, 3.2F);
                                accepted = state.queue.offer(new PointerData(id, x, y, prevX, prevY, velocityX, velocityY, prev.colorSet, TouchAction.Move, timeMillis));
                            }
                        }
                    }
                    if (accepted) {
                        LuminousBlobRenderer2 renderer = this.view.renderer;
                        if (renderer != null) {
                            renderer.runOnRenderThread(new LuminousBlobRendererAction(renderer, (byte) 0));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                int pointerId1 = (Integer) pointerId;
                int id = pointerId1;
                Float xFloat = (Float) xAny;
                // Null coordinates throw NullPointerException before the view is reached.
                xFloat.getClass();
                float x = xFloat;
                Float yFloat = (Float) yAny;
                yFloat.getClass();
                float y = yFloat;
                this.view.releasePointer(id, x, y);
                return Unit.INSTANCE;
            }
        }
    }
}
