/*
 * Turns pointer events into spray paint touch points for a SprayPaintEffectView: variant 0 starts
 * a stroke, variant 1 extends it, and any other variant hands the pointer to the view's release
 * method. A stroke's color and style are chosen once, at pointer down, and stored under the
 * pointer id in the state's activePointers map. Move events read them back from there, so the
 * whole stroke keeps them. Each accepted event is offered to the state's event queue, and the
 * renderer is asked to run a command on its render thread only when that offer succeeds.
 */
package unnamed;

import android.graphics.Color;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;
import com.obvino.markdownhelperkeyboard.ime_service.image_effect.SprayPaintEffectView;

import java.util.Random;
import java.util.Set;
import kotlin.Unit;

// Handles pointer down, move and release events for the spray paint effect, selected by variant.
public final class SprayPaintAnimator implements TriFunction {
    public final byte variant;
    public final SprayPaintEffectView view;

    public SprayPaintAnimator(SprayPaintEffectView sprayPaintEffectView, byte variant) {
        this.variant = variant;
        this.view = sprayPaintEffectView;
    }

    /**
     * The arguments are pointer id, x and y. The first two variants unbox all three, so a null
     * throws, while the release path keeps x and y boxed.
     */
    @Override
    public final Object apply(Object idArg, Object xArg, Object yArg) {
        Unit unit = Unit.INSTANCE;
        SprayPaintEffectView sprayPaintEffectView = this.view;
        switch (this.variant) {
            case 0: {
                Integer pointerId = (Integer) idArg;
                int intValue = pointerId;
                float x = (Float) xArg;
                float y = (Float) yArg;
                Set set = IMEService.SHARED_SET;
                // Events are dropped when the view is inactive or its visibility is not 0, and
                // also when the spray settings are disabled.
                if (sprayPaintEffectView.active && sprayPaintEffectView.getVisibility() == 0) {
                    ColorPalette state = sprayPaintEffectView.state;
                    boolean emitted;
                    if (!state.settings.enabled) {
                        emitted = false;
                    } else {
                        // A single clock reading serves as the pointer's start time, its last time
                        // and the event time.
                        long now = ((Number) state.clock.invoke()).longValue();
                        SprayPaintSettings settings = state.settings;
                        String style = settings.palette;
                        int color;
                        // Color mode "fixed" uses the configured color unchanged; any other mode
                        // builds a randomly shaded color from the style's palette.
                        if (settings.colorMode.equals("fixed")) {
                            color = state.settings.fixedColor;
                        } else {
                            Random random = state.random;
                            SprayPaintSettings defaults = SprayPaintSettings.DEFAULT;
                            String paletteKey = CommonHelpers.normalizeStyleKey(style);
                            int[] palette;
                            // A style key that matches no case falls back to the paint splash
                            // choices in the palette, shade, alpha and style switches alike.
                            switch (paletteKey) {
                                case "flower_petals":
                                    palette = ColorPalette.FLOWER_PETAL_COLORS;
                                    break;
                                case "liquid_paint":
                                    palette = ColorPalette.LIQUID_PAINT_COLORS;
                                    break;
                                case "graffiti":
                                    palette = ColorPalette.GRAFFITI_COLORS;
                                    break;
                                case "spray":
                                    palette = ColorPalette.SPRAY_COLORS;
                                    break;
                                default:
                                    palette = ColorPalette.PAINT_SPLASH_COLORS;
                                    break;
                            }
                            // Picks a palette entry uniformly at random; an empty palette would
                            // make nextInt throw.
                            int baseColor = palette[random.nextInt(palette.length)];
                            String shadeKey = CommonHelpers.normalizeStyleKey(style);
                            float shade;
                            switch (shadeKey) {
                                case "flower_petals":
                                    // The shade multiplies every RGB channel, and all ranges here
                                    // lie below 1, so a shade can only darken the base color.
                                    shade = HashUtils.nextFloatInRange(random, 0.12F, 0.98F);
                                    break;
                                case "liquid_paint":
                                    shade = HashUtils.nextFloatInRange(random, 0.2F, 0.86F);
                                    break;
                                case "graffiti":
                                    shade = HashUtils.nextFloatInRange(random, 0.32F, 0.9F);
                                    break;
                                case "spray":
                                    shade = HashUtils.nextFloatInRange(random, 0.14F, 0.96F);
                                    break;
                                default:
                                    shade = HashUtils.nextFloatInRange(random, 0.26F, 0.9F);
                                    break;
                            }
                            int alpha;
                            switch (shadeKey) {
                                case "flower_petals":
                                    // Alpha is nextInt(n) plus a base, which gives flower petals
                                    // 180..227, liquid paint 232..255, graffiti and the default
                                    // 224..255, and spray 170..213.
                                    alpha = random.nextInt(48) + 180;
                                    break;
                                case "liquid_paint":
                                    alpha = random.nextInt(24) + 232;
                                    break;
                                case "graffiti":
                                    alpha = random.nextInt(32) + 224;
                                    break;
                                case "spray":
                                    alpha = random.nextInt(44) + 170;
                                    break;
                                default:
                                    alpha = random.nextInt(32) + 224;
                                    break;
                            }
                            // For example, a red channel of 200 with shade 0.5 becomes 100; each
                            // channel is clamped to 0..255.
                            color = Color.argb(alpha, RangeUtils.clampInt((int) (Color.red(baseColor) * shade), 0, 255),
                                    RangeUtils.clampInt((int) (Color.green(baseColor) * shade), 0, 255),
                                    RangeUtils.clampInt((int) (Color.blue(baseColor) * shade), 0, 255));
                        }
                        // Converts the color to 0..1 floats and clamps alpha to at least 0.38. For
                        // example, a fixed color with alpha 51 gives 0.2, which is raised to 0.38.
                        FluidInkColor rgba = new FluidInkColor(Color.red(color) / 255.0F, Color.green(color) / 255.0F, Color.blue(color) / 255.0F,
                                RangeUtils.clampFloat(Color.alpha(color) / 255.0F, 0.38F, 1.0F));
                        SprayPaintSettings defaults = SprayPaintSettings.DEFAULT;
                        String styleKey = CommonHelpers.normalizeStyleKey(style);
                        PaintEffect2 sprayStyle;
                        switch (styleKey) {
                            case "flower_petals":
                                sprayStyle = PaintEffect2.FlowerPetals;
                                break;
                            case "liquid_paint":
                                sprayStyle = PaintEffect2.LiquidPaint;
                                break;
                            case "graffiti":
                                sprayStyle = PaintEffect2.Graffiti;
                                break;
                            case "spray":
                                sprayStyle = PaintEffect2.Spray;
                                break;
                            default:
                                sprayStyle = PaintEffect2.PaintSplash;
                                break;
                        }
                        // Records the pointer's color, style, start point and time, so move events
                        // draw the rest of the stroke with them; a repeated down with the same id
                        // replaces the old entry.
                        state.activePointers.put(pointerId, new SprayPointerState(rgba, sprayStyle, now, x, y, now));
                        // A down event starts at rest: the previous point equals the current one
                        // and the velocity is zero.
                        emitted = state.eventQueue.offerSprayEvent(new SprayTouchPoint(intValue, x, y, x, y, 0.0F, 0.0F, rgba,
                                sprayStyle, TouchAction.Down, now));
                    }
                    // Rendering is requested only for events the queue accepted.
                    if (emitted) {
                        SprayPaintRenderer renderLoop = sprayPaintEffectView.renderer;
                        if (renderLoop != null) {
                            renderLoop.runOnRenderThread(new SprayRendererCommand(renderLoop, (byte) 1));
                        }
                    }
                }
                return unit;
            }
            case 1: {
                Integer pointerId = (Integer) idArg;
                int intValue = pointerId;
                float x = (Float) xArg;
                float y = (Float) yArg;
                Set set = IMEService.SHARED_SET;
                if (sprayPaintEffectView.active && sprayPaintEffectView.getVisibility() == 0) {
                    ColorPalette state = sprayPaintEffectView.state;
                    boolean emitted;
                    if (state.settings.enabled) {
                        // Moves for a pointer that has no entry from a down event are ignored.
                        SprayPointerState trail = (SprayPointerState) state.activePointers.get(pointerId);
                        if (trail != null) {
                            long now = ((Number) state.clock.invoke()).longValue();
                            float dx = x - trail.lastX;
                            float dy = y - trail.lastY;
                            // Movements shorter than the minimum distance are ignored.
                            if (!((float) Math.sqrt(dy * dy + dx * dx) < 0.9F)) {
                                // Saves the previous point for the event before the trail advances
                                // to the new point.
                                float prevX = trail.lastX;
                                float prevY = trail.lastY;
                                long elapsed = now - trail.lastTimeMs;
                                // Elapsed time is at least 1, so the velocity division never
                                // divides by zero. For example, two events in the same millisecond
                                // with dx 4 give an x velocity of 4.
                                long clampedElapsed = elapsed < 1L ? 1L : elapsed;
                                // The trail advances only on accepted moves, so small jitters add
                                // up until they are at least 0.9 away from the last accepted
                                // point.
                                trail.lastX = x;
                                trail.lastY = y;
                                trail.lastTimeMs = now;
                                float elapsedFloat = clampedElapsed;
                                emitted = state.eventQueue.offerSprayEvent(new SprayTouchPoint(intValue, x, y, prevX, prevY,
                                        dx / elapsedFloat, dy / elapsedFloat, trail.color, trail.style, TouchAction.Move, now));
                            } else {
                                emitted = false;
                            }
                        } else {
                            emitted = false;
                        }
                    } else {
                        emitted = false;
                    }
                    if (emitted) {
                        SprayPaintRenderer renderLoop = sprayPaintEffectView.renderer;
                        if (renderLoop != null) {
                            renderLoop.runOnRenderThread(new SprayRendererCommand(renderLoop, (byte) 1));
                        }
                    }
                }
                return unit;
            }
            default: {
                int intValue = (Integer) idArg;
                Float x = (Float) xArg;
                Float y = (Float) yArg;
                Set set = IMEService.SHARED_SET;
                // Release passes the id and boxed coordinates to the view without the active,
                // visibility or settings checks that the other two variants make.
                sprayPaintEffectView.releasePointer(intValue, x, y);
                return unit;
            }
        }
    }
}
