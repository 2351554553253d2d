/*
 * Runs a luminous blob overlay as a transparent TextureView that hands pointer events and surface
 * changes to a LuminousBlobRenderer2. configure normalizes the color and the mode. It then either
 * tears the effect down, or shows the view, lazily builds the renderer and posts the settings and
 * the surface to it. releasePointer converts the lift of a tracked pointer into queued events. The
 * pointers EventQueue is shared: LuminousBlobState is built on it and the renderer is constructed
 * around it, so offers made here reach the renderer. Each renderer command goes through
 * runOnRenderThread, and the view stays GONE and inactive until an enabled configure.
 */
package com.obvino.markdownhelperkeyboard.ime_service.image_effect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import unnamed.ErrorReporter;
import unnamed.PointerData;
import unnamed.PointerReleaseEvent;
import unnamed.LuminousBlobRenderer2;
import unnamed.LuminousBlobRendererFactory;
import unnamed.LuminousBlobSettings;
import unnamed.LuminousBlobState;
import unnamed.EventQueue;
import unnamed.PointerState;
import unnamed.TouchAction;
import unnamed.ClickListenerAdapter;
import unnamed.BlobSurfaceAttachAction;
import unnamed.DispatchCallback;
import unnamed.LuminousBlobRendererAction;

public final class LuminousBlobEffectView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int STABILITY;
    /**
     * Null until ensureRenderer runs, and null again after stop or a disabling configure, so the
     * next enable creates a new renderer.
     */
    public LuminousBlobRenderer2 renderer;
    /**
     * Only an enabled configure sets this. releasePointer, onSurfaceTextureAvailable and
     * onSurfaceTextureSizeChanged do nothing while it is false.
     */
    public boolean active;
    /**
     * Cached from the surface callbacks and cleared when the surface is destroyed. configure uses
     * getSurfaceTexture() when it is null.
     */
    public SurfaceTexture surfaceTexture;
    public final EventQueue pointers = new EventQueue((byte) 3);
    /**
     * Holds the per-pointer PointerState in blobsByKey, the shared queue, a clock in rendererRef
     * and the settings in effect. It is built from pointers, so both refer to one queue.
     */
    public final LuminousBlobState state = new LuminousBlobState(pointers);
    public LuminousBlobRendererFactory rendererFactory = new ErrorReporter((byte) 6);
    public LuminousBlobSettings settings = LuminousBlobSettings.DEFAULT;

    static {
        STABILITY = 0;
    }

    public LuminousBlobEffectView(Context context) {
        // Flags 6 has bit 2 set, so super gets null attrs. Flags 4 in the next constructor leaves
        // that bit clear and passes attrs through.
        this(context, null, 6);
    }

    public LuminousBlobEffectView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of flags means no AttributeSet was supplied.
    public LuminousBlobEffectView(Context context, AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, 0);
        // Registering itself routes the surface lifecycle to the overrides below. The view is
        // see-through and ignores clicks and focus, value 2 hides it from accessibility, and value
        // 8 starts it GONE.
        this.setSurfaceTextureListener(this);
        this.setOpaque(false);
        this.setClickable(false);
        this.setFocusable(false);
        this.setImportantForAccessibility(2);
        this.setVisibility(8);
    }

    public static void getRendererFactory$app$annotations() {
    }

    public final LuminousBlobRendererFactory getRendererFactory$app() {
        return this.rendererFactory;
    }

    public final void setRendererFactory$app(LuminousBlobRendererFactory value) {
        this.rendererFactory = value;
    }

    /**
     * Clears tracked blobs and queued events but keeps the renderer and the active flag. The
     * command is posted only when a renderer exists.
     */
    public final void reset() {
        this.state.blobsByKey.clear();
        this.pointers.clear();
        LuminousBlobRenderer2 renderer = this.renderer;
        if (renderer != null) {
            renderer.runOnRenderThread(new LuminousBlobRendererAction(renderer, (byte) 5));
        }
    }

    public final void configure(int color, String quality, String mode, boolean enabled) {
        // A color without alpha is treated as fully opaque.
        if (color >>> 24 == 0) {
            // For example, 0x00336699 becomes 0xFF336699, while 0x80336699 keeps its alpha.
            color = color & 0xffffff | 0xff000000;
        }
        String normalizedQuality;
        // It is mode, not quality, that is normalized here. Recognized names map to themselves;
        // anything else, such as "low", becomes "high", because a failed equals falls through to
        // the default.
        switch(mode.hashCode()) {
            case -1924829944:
                if (mode.equals("balanced")) {
                    normalizedQuality = "balanced";
                    break;
                }
            case 3202466:
                if (mode.equals("high")) {
                    normalizedQuality = "high";
                    break;
                }
            case 111384492:
                if (mode.equals("ultra")) {
                    normalizedQuality = "ultra";
                    break;
                }
            case -1305285460:
                if (mode.equals("extreme")) {
                    normalizedQuality = "extreme";
                    break;
                }
            default:
                normalizedQuality = "high";
        }

        // quality is stored exactly as passed. The view's settings keep the requested enabled flag
        // even when disabling.
        this.settings = new LuminousBlobSettings(color, quality, normalizedQuality, enabled);
        LuminousBlobState state = this.state;
        // Disabling resets the state to DEFAULT and empties the map and queue. It then posts the
        // reset command and then the renderer's final command, drops the renderer and hides the
        // view, matching stop with the reset step added.
        if (!enabled) {
            this.active = false;
            state.settings = LuminousBlobSettings.DEFAULT;
            state.blobsByKey.clear();
            state.queue.clear();
            LuminousBlobRenderer2 renderer = this.renderer;
            if (renderer != null) {
                renderer.runOnRenderThread(new LuminousBlobRendererAction(renderer, (byte) 5));
            }
            LuminousBlobRenderer2 current = this.renderer;
            if (current != null) {
                current.runOnRenderThread(new LuminousBlobRendererAction(current, (byte) 1));
            }
            this.renderer = null;
            this.setVisibility(8);
            return;
        }

        this.active = true;
        // color already has nonzero alpha after the earlier check, so this yields the same value.
        int opaqueColor = color >>> 24 == 0 ? color & 0xffffff | 0xff000000 : color;
        state.settings = new LuminousBlobSettings(opaqueColor, quality, normalizedQuality, enabled);
        if (!enabled) {
            state.blobsByKey.clear();
            state.queue.clear();
        }
        this.setVisibility(0);
        // Commands go out in this order: the settings, a further command, the surface attach when
        // a sized surface is ready, and a last command.
        LuminousBlobRenderer2 renderer = this.ensureRenderer();
        LuminousBlobSettings nextSettings = this.settings;
        renderer.runOnRenderThread(new ClickListenerAdapter(renderer, nextSettings, (byte) 24));
        renderer.runOnRenderThread(new LuminousBlobRendererAction(renderer, (byte) 2));
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        SurfaceTexture texture = surfaceTexture == null ? this.getSurfaceTexture() : surfaceTexture;
        // With no texture, or with a zero width or height, the attach is skipped.
        // onSurfaceTextureAvailable attaches the surface later, because active is already true.
        if (texture != null && this.getWidth() > 0 && this.getHeight() > 0) {
            int width = this.getWidth();
            int height = this.getHeight();
            renderer.runOnRenderThread(new BlobSurfaceAttachAction(renderer, width, height, texture, (byte) 0));
        }
        renderer.runOnRenderThread(new LuminousBlobRendererAction(renderer, (byte) 0));
    }

    /**
     * Returns the existing renderer, or creates one on the shared queue and stores it for reuse.
     */
    public final LuminousBlobRenderer2 ensureRenderer() {
        LuminousBlobRenderer2 renderer = this.renderer;
        if (renderer != null) {
            return renderer;
        }
        DispatchCallback clock = new DispatchCallback(this, (byte) 6);
        return this.renderer = new LuminousBlobRenderer2(this.pointers, clock);
    }

    /**
     * Only an active view with a tracked pointer id queues anything. Removing the entry makes
     * repeated releases of the same id no-ops.
     */
    public final void releasePointer(int pointerId, Float x, Float y) {
        if (this.active) {
            LuminousBlobState luminousBlobState = this.state;
            EventQueue queue = luminousBlobState.queue;
            PointerState pointerState = (PointerState) luminousBlobState.blobsByKey.remove(Integer.valueOf(pointerId));
            if (pointerState != null) {
                // Takes the later of now and the last event time, so timestamps never run
                // backward: a last time of 2000 with now at 1995 gives 2000.
                long now = ((Number) luminousBlobState.rendererRef.invoke()).longValue();
                long eventTimeMillis = pointerState.lastEventTimeMillis;
                if (now >= eventTimeMillis) {
                    eventTimeMillis = now;
                }

                boolean emitted;
                // The Up event carries the release position together with the pointer's last
                // position and color set. It is queued only when the settings are enabled and both
                // coordinates are non-null.
                if (luminousBlobState.settings.enabled && x != null && y != null) {
                    emitted = queue.offerBlobEvent(new PointerData(pointerId, x, y, pointerState.lastX, pointerState.lastY, 0.0F, 0.0F, pointerState.colorSet, TouchAction.Up, eventTimeMillis));
                } else {
                    emitted = false;
                }

                // The release offer sits to the left of ||, so it always runs. The renderer is
                // posted a command if either offer succeeded.
                if (queue.offerBlobEvent(new PointerReleaseEvent(pointerId, eventTimeMillis)) || emitted) {
                    LuminousBlobRenderer2 renderer = this.renderer;
                    if (renderer != null) {
                        renderer.runOnRenderThread(new LuminousBlobRendererAction(renderer, (byte) 0));
                    }
                }
            }
        }
    }

    /**
     * Resets to the constructed state: DEFAULT settings and an empty map and queue. Any renderer
     * is posted its final command and the reference is dropped, and the view ends inactive and
     * GONE.
     */
    public final void stop() {
        LuminousBlobState state = this.state;
        state.settings = LuminousBlobSettings.DEFAULT;
        state.blobsByKey.clear();
        state.queue.clear();
        LuminousBlobRenderer2 renderer = this.renderer;
        if (renderer != null) {
            renderer.runOnRenderThread(new LuminousBlobRendererAction(renderer, (byte) 1));
        }

        this.renderer = null;
        this.active = false;
        this.setVisibility(8);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Stored even while inactive, so a later enabled configure can attach it.
        this.surfaceTexture = surface;
        if (!this.active) {
            return;
        }
        LuminousBlobRenderer2 renderer = this.ensureRenderer();
        renderer.runOnRenderThread(new BlobSurfaceAttachAction(renderer, width, height, surface, (byte) 0));
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture after this returns. The
        // renderer stays and is only posted a command about the lost surface.
        this.surfaceTexture = null;
        LuminousBlobRenderer2 renderer = this.renderer;
        if (renderer != null) {
            renderer.runOnRenderThread(new LuminousBlobRendererAction(renderer, (byte) 4));
        }

        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.surfaceTexture = surface;
        // A resize never creates a renderer. The new width and height are posted with a null
        // texture argument.
        if (this.active) {
            LuminousBlobRenderer2 renderer = this.renderer;
            if (renderer != null) {
                renderer.runOnRenderThread(new BlobSurfaceAttachAction(renderer, width, height, null, (byte) 1));
            }
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
