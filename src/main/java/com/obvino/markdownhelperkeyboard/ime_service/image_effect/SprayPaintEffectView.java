/*
 * Runs a spray paint overlay as a transparent TextureView that passes pointer events and the
 * surface lifecycle on to a SprayPaintRenderer. configure resolves the color, keeps palette and
 * mode as given and normalizes quality. It then either shuts the effect down, or shows the view,
 * lazily builds the renderer and posts the settings and the surface to it. releasePointer turns
 * the lift of a tracked pointer into spray events on the pointers EventQueue. ColorPalette and the
 * renderer both hold that queue, so it is the path from input to drawing. Renderer work goes
 * through runOnRenderThread, and the view is GONE and inactive until an enabled configure.
 */
package com.obvino.markdownhelperkeyboard.ime_service.image_effect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import unnamed.RenderFrameTask;
import unnamed.TouchAction;
import unnamed.PointerReleaseEvent;
import unnamed.SprayTouchPoint;
import unnamed.ThrowHelper;
import unnamed.SprayPointerState;
import unnamed.ColorPalette;
import unnamed.SpraySurfaceSizeAction;
import unnamed.SprayRendererCommand;
import unnamed.SpraySurfaceAttachAction;
import unnamed.EventQueue;
import unnamed.SprayPaintRenderer;
import unnamed.SprayPaintRendererFactory;
import unnamed.SprayPaintSettings;
import unnamed.DispatchCallback;

public final class SprayPaintEffectView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int STABILITY;
    /**
     * Built by ensureRenderer on first need and nulled by stop or a disabling configure, so the
     * next enable constructs a new one.
     */
    public SprayPaintRenderer renderer;
    /**
     * Checked by releasePointer and the available and size-changed callbacks, which do nothing
     * while it is false. Only an enabled configure sets it.
     */
    public boolean active;
    /**
     * The last texture seen in a callback, or null after destroy. configure then falls back to
     * getSurfaceTexture().
     */
    public SurfaceTexture surfaceTexture;
    public final EventQueue pointers = new EventQueue((byte) 4);
    /**
     * Tracks SprayPointerState per pointer id in activePointers, together with the shared
     * eventQueue, a clock and the current settings. It is constructed on pointers, so both share
     * one queue.
     */
    public final ColorPalette state = new ColorPalette(pointers);
    public SprayPaintRendererFactory rendererFactory = new ThrowHelper((byte) 7);
    public SprayPaintSettings settings = SprayPaintSettings.DEFAULT;

    static {
        STABILITY = 0;
    }

    public SprayPaintEffectView(Context context) {
        // Flags 6 has bit 2 set, which discards attrs. Flags 4 in the next constructor keeps them.
        this(context, null, 6);
    }

    public SprayPaintEffectView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of flags means no AttributeSet was supplied.
    public SprayPaintEffectView(Context context, AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, 0);
        // Self-registration delivers surface events to the overrides below. The view is
        // transparent, takes no clicks or focus, is excluded from accessibility by value 2, and
        // starts GONE via value 8.
        this.setSurfaceTextureListener(this);
        this.setOpaque(false);
        this.setClickable(false);
        this.setFocusable(false);
        this.setImportantForAccessibility(2);
        this.setVisibility(8);
    }

    public static void getRendererFactory$app$annotations() {
    }

    public final SprayPaintRendererFactory getRendererFactory$app() {
        return this.rendererFactory;
    }

    public final void setRendererFactory$app(SprayPaintRendererFactory value) {
        this.rendererFactory = value;
    }

    /**
     * Empties the tracked pointers and the queue but keeps the renderer and the active flag. The
     * command is posted only when a renderer exists.
     */
    public final void reset() {
        this.state.activePointers.clear();
        this.pointers.clear();
        SprayPaintRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.runOnRenderThread(new SprayRendererCommand(renderer, (byte) 4));
        }
    }

    public final void configure(int color, String palette, String mode, String quality, boolean enabled) {
        // A color without alpha is treated as fully opaque.
        int opaqueColor = Color.alpha(color) == 0 ? Color.rgb(Color.red(color), Color.green(color), Color.blue(color)) : color;
        String resolvedQuality;
        // Recognized quality names map to themselves, and anything else becomes "high": for
        // example, "low" or a string that shares a hash but differs in text fails every equals and
        // reaches the default.
        switch(quality.hashCode()) {
            case -1924829944:
                if (quality.equals("balanced")) {
                    resolvedQuality = "balanced";
                    break;
                }
            case 3202466:
                if (quality.equals("high")) {
                    resolvedQuality = "high";
                    break;
                }
            case 111384492:
                if (quality.equals("ultra")) {
                    resolvedQuality = "ultra";
                    break;
                }
            case -1305285460:
                if (quality.equals("extreme")) {
                    resolvedQuality = "extreme";
                    break;
                }
            default:
                resolvedQuality = "high";
        }

        // opaqueColor turns an alpha of zero into 255 through Color.rgb: 0x00FF0000 becomes
        // 0xFFFF0000, while 0x40FF0000 is left alone. palette and mode are stored as passed.
        this.settings = new SprayPaintSettings(opaqueColor, palette, mode, resolvedQuality, enabled);
        ColorPalette state = this.state;
        // Disabling resets the state to DEFAULT and clears the pointers and queue. It then posts
        // the reset command followed by the renderer's final command, drops the renderer and hides
        // the view.
        if (!enabled) {
            this.active = false;
            state.settings = SprayPaintSettings.DEFAULT;
            state.activePointers.clear();
            state.eventQueue.clear();
            SprayPaintRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.runOnRenderThread(new SprayRendererCommand(renderer, (byte) 4));
            }
            SprayPaintRenderer current = this.renderer;
            if (current != null) {
                current.runOnRenderThread(new SprayRendererCommand(current, (byte) 0));
            }
            this.renderer = null;
            this.setVisibility(8);
            return;
        }

        this.active = true;
        // opaqueColor already has nonzero alpha, so stateColor equals it.
        int stateColor = Color.alpha(opaqueColor) == 0 ? Color.rgb(Color.red(opaqueColor), Color.green(opaqueColor), Color.blue(opaqueColor)) : opaqueColor;
        state.settings = new SprayPaintSettings(stateColor, palette, mode, resolvedQuality, enabled);
        if (!enabled) {
            state.activePointers.clear();
            state.eventQueue.clear();
        }
        this.setVisibility(0);
        // Posting order: the settings, a further command, the surface attach when a sized surface
        // is ready, then a last command.
        SprayPaintRenderer renderer = this.ensureRenderer();
        SprayPaintSettings nextSettings = this.settings;
        renderer.runOnRenderThread(new RenderFrameTask(renderer, nextSettings, (byte) 3));
        renderer.runOnRenderThread(new SprayRendererCommand(renderer, (byte) 3));
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        SurfaceTexture texture = surfaceTexture == null ? this.getSurfaceTexture() : surfaceTexture;
        // A missing texture or a zero dimension skips the attach. Since active is already true,
        // onSurfaceTextureAvailable attaches the surface when it arrives.
        if (texture != null && this.getWidth() > 0 && this.getHeight() > 0) {
            int width = this.getWidth();
            int height = this.getHeight();
            renderer.runOnRenderThread(new SpraySurfaceAttachAction(renderer, width, height, texture, (byte) 1));
        }
        renderer.runOnRenderThread(new SprayRendererCommand(renderer, (byte) 1));
    }

    /**
     * Hands back the existing renderer, or creates one on the shared queue and keeps it for later
     * calls.
     */
    public final SprayPaintRenderer ensureRenderer() {
        SprayPaintRenderer renderer = this.renderer;
        if (renderer != null) {
            return renderer;
        }
        DispatchCallback clock = new DispatchCallback(this, (byte) 17);
        return this.renderer = new SprayPaintRenderer(this.pointers, clock);
    }

    /**
     * Queues nothing unless the view is active and the id is tracked. Removing the entry first
     * makes a repeated release of the same id a no-op.
     */
    public final void releasePointer(int pointerId, Float x, Float y) {
        if (this.active) {
            ColorPalette colorPalette = this.state;
            EventQueue queue = colorPalette.eventQueue;
            SprayPointerState pointerState = (SprayPointerState) colorPalette.activePointers.remove(Integer.valueOf(pointerId));
            if (pointerState != null) {
                // Uses the later of now and the last recorded time, so events never move back in
                // time: a last time of 500 with now at 480 gives 500.
                long now = ((Number) colorPalette.clock.invoke()).longValue();
                long eventTimeMillis = pointerState.lastTimeMs;
                if (now >= eventTimeMillis) {
                    eventTimeMillis = now;
                }

                boolean emitted;
                // The Up point carries the release position, the last position, and the pointer's
                // color and style. It is queued only when the settings are enabled and both x and
                // y are non-null.
                if (colorPalette.settings.enabled && x != null && y != null) {
                    emitted = queue.offerSprayEvent(new SprayTouchPoint(pointerId, x, y, pointerState.lastX, pointerState.lastY, 0.0F, 0.0F, pointerState.color, pointerState.style, TouchAction.Up, eventTimeMillis));
                } else {
                    emitted = false;
                }

                // The release offer is evaluated first in the ||, so it always happens. The
                // renderer is posted a command when either offer succeeded.
                if (queue.offerSprayEvent(new PointerReleaseEvent(pointerId, eventTimeMillis)) || emitted) {
                    SprayPaintRenderer renderer = this.renderer;
                    if (renderer != null) {
                        renderer.runOnRenderThread(new SprayRendererCommand(renderer, (byte) 1));
                    }
                }
            }
        }
    }

    /**
     * Resets to the constructed state: DEFAULT settings and cleared pointers and queue. Any
     * renderer is posted its final command and then dropped, and the view ends inactive and GONE.
     */
    public final void stop() {
        ColorPalette state = this.state;
        state.settings = SprayPaintSettings.DEFAULT;
        state.activePointers.clear();
        state.eventQueue.clear();
        SprayPaintRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.runOnRenderThread(new SprayRendererCommand(renderer, (byte) 0));
        }

        this.renderer = null;
        this.active = false;
        this.setVisibility(8);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Kept even while inactive, so a later enabled configure can attach it.
        this.surfaceTexture = surface;
        if (!this.active) {
            return;
        }
        SprayPaintRenderer renderer = this.ensureRenderer();
        renderer.runOnRenderThread(new SpraySurfaceAttachAction(renderer, width, height, surface, (byte) 1));
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture after this call. The
        // renderer is kept and only posted a command about the lost surface.
        this.surfaceTexture = null;
        SprayPaintRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.runOnRenderThread(new SprayRendererCommand(renderer, (byte) 2));
        }

        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.surfaceTexture = surface;
        // Only forwards the new size to an existing renderer and never creates one.
        if (this.active) {
            SprayPaintRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.runOnRenderThread(new SpraySurfaceSizeAction(width, height, renderer));
            }
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
