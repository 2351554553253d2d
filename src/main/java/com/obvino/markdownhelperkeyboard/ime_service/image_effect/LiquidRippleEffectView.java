/*
 * Shows a transparent, non-interactive TextureView overlay that feeds pointer events to a
 * LiquidRippleRenderer and passes its surface lifecycle on to it. configure turns the effect on or
 * off and normalizes the quality name. releasePointer turns the lift of a tracked pointer into
 * queued events. reset, stop and the SurfaceTextureListener callbacks post commands to the
 * renderer through runOnRenderThread. The pointers EventQueue is shared: the state object holds it
 * as its source and the renderer is built around it, so events offered here are the ones the
 * renderer consumes. The view starts GONE and inactive, and only a configure call with enabled
 * true makes it visible and creates a renderer.
 */
package com.obvino.markdownhelperkeyboard.ime_service.image_effect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.HashMap;

import unnamed.ErrorReporter;
import unnamed.SurfaceSizeAction;
import unnamed.MetadataRepo;
import unnamed.SurfaceAttachAction;
import unnamed.LiquidRippleRenderer;
import unnamed.LiquidRippleRendererFactory;
import unnamed.LiquidRippleSettings;
import unnamed.EventQueue;
import unnamed.EntryArray;
import unnamed.TouchAction;
import unnamed.TouchDownEvent;
import unnamed.PointerReleaseEvent;
import unnamed.ClickListenerAdapter;
import unnamed.PointerRecord;
import unnamed.DispatchCallback;
import unnamed.StopTaskInvoker;
import kotlin.jvm.functions.Function0;

public final class LiquidRippleEffectView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int STABILITY;
    /**
     * Created lazily by ensureRenderer and set back to null by stop or by a disabling configure,
     * so a later enable builds a fresh renderer.
     */
    public LiquidRippleRenderer renderer;
    /**
     * Gates releasePointer and the surface callbacks. Only configure sets it to true, and stop or
     * a disabling configure clear it.
     */
    public boolean active;
    /**
     * Holds the last texture handed in by the surface callbacks and is null after the surface is
     * destroyed. configure falls back to getSurfaceTexture() when it is null.
     */
    public SurfaceTexture surfaceTexture;
    public final EventQueue pointers = new EventQueue((byte) 2);
    /**
     * Pointer bookkeeping used by releasePointer: source is the pointers queue, buffer maps
     * pointer ids to PointerRecord, cache is invoked as a clock, and dataset holds the settings
     * currently in effect.
     */
    public final MetadataRepo state;
    public LiquidRippleRendererFactory factory;
    public LiquidRippleSettings settings;

    static {
        STABILITY = 0;
    }

    public LiquidRippleEffectView(Context context) {
        // Flags 6 has bit 2 set, so super receives a null AttributeSet.
        this(context, null, 6);
    }

    public LiquidRippleEffectView(Context context, AttributeSet attrs) {
        // Flags 4 leaves bit 2 clear (4 & 2 is 0), so attrs reaches super.
        this(context, attrs, 4);
    }

    // Bit 2 of flags means no AttributeSet was supplied.
    public LiquidRippleEffectView(Context context, AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, 0);
        // The state starts with DEFAULT settings and an empty pointer map. It stores this same
        // pointers instance, so the state and the renderer work on one queue.
        EntryArray clock = new EntryArray((byte) 27);
        MetadataRepo repo = new MetadataRepo();
        repo.source = pointers;
        repo.cache = clock;
        repo.buffer = new HashMap<>();
        repo.dataset = LiquidRippleSettings.DEFAULT;
        this.state = repo;
        this.factory = new ErrorReporter((byte) 4);
        this.settings = LiquidRippleSettings.DEFAULT;
        // The view is its own listener, so surface creation, resize and teardown arrive at the
        // overrides below.
        this.setSurfaceTextureListener(this);
        // The view is transparent and takes no clicks or focus, and value 2
        // (IMPORTANT_FOR_ACCESSIBILITY_NO) keeps it out of accessibility, so it overlays without
        // taking input. Value 8 (GONE) hides it until configure enables it.
        this.setOpaque(false);
        this.setClickable(false);
        this.setFocusable(false);
        this.setImportantForAccessibility(2);
        this.setVisibility(8);
    }

    public static void getRendererFactory$app$annotations() {
    }

    public final LiquidRippleRendererFactory getRendererFactory$app() {
        return this.factory;
    }

    public final void setRendererFactory$app(LiquidRippleRendererFactory value) {
        this.factory = value;
    }

    /**
     * Drops tracked pointers and pending events but, unlike stop, keeps the renderer and the
     * active flag. The command is posted only when a renderer exists.
     */
    public final void reset() {
        ((HashMap) this.state.buffer).clear();
        this.pointers.clear();
        LiquidRippleRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.runOnRenderThread(new StopTaskInvoker(renderer, (byte) 1));
        }
    }

    public final void configure(String quality, boolean enabled) {
        String normalizedQuality;
        // Unknown names end up as "high": a string whose hash matches a case but whose text
        // differs fails that equals, falls through the remaining checks and lands on the default.
        // For example, "low" becomes "high" and "ultra" stays "ultra".
        switch(quality.hashCode()) {
            case -1924829944:
                if (quality.equals("balanced")) {
                    normalizedQuality = "balanced";
                    break;
                }
            case 3202466:
                if (quality.equals("high")) {
                    normalizedQuality = "high";
                    break;
                }
            case 111384492:
                if (quality.equals("ultra")) {
                    normalizedQuality = "ultra";
                    break;
                }
            case -1305285460:
                if (quality.equals("extreme")) {
                    normalizedQuality = "extreme";
                    break;
                }
            default:
                normalizedQuality = "high";
        }

        // The view's settings keep the requested enabled flag even on the disabling path, while
        // state.dataset is reset to DEFAULT there.
        this.settings = new LiquidRippleSettings(enabled, normalizedQuality);
        MetadataRepo state = this.state;
        // Disabling does what stop does, but first it posts the same command that reset sends. The
        // renderer's final command follows, and then the reference is dropped.
        if (!enabled) {
            this.active = false;
            state.dataset = LiquidRippleSettings.DEFAULT;
            ((HashMap) state.buffer).clear();
            ((EventQueue) state.source).clear();
            LiquidRippleRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.runOnRenderThread(new StopTaskInvoker(renderer, (byte) 1));
            }
            LiquidRippleRenderer current = this.renderer;
            if (current != null) {
                current.runOnRenderThread(new StopTaskInvoker(current, (byte) 4));
            }
            this.renderer = null;
            this.setVisibility(8);
            return;
        }

        this.active = true;
        // When enabling, the steps run in this order: publish the settings to state, show the
        // view, get or create the renderer, post the settings, post a further command, attach the
        // surface if one is ready, then post a last command.
        state.dataset = new LiquidRippleSettings(true, normalizedQuality);
        this.setVisibility(0);
        LiquidRippleRenderer renderer = this.ensureRenderer();
        LiquidRippleSettings nextSettings = this.settings;
        renderer.runOnRenderThread(new ClickListenerAdapter(renderer, nextSettings, (byte) 22));
        renderer.runOnRenderThread(new StopTaskInvoker(renderer, (byte) 5));
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        SurfaceTexture texture = surfaceTexture == null ? this.getSurfaceTexture() : surfaceTexture;
        // A surface that is missing or has zero width or height is skipped here.
        // onSurfaceTextureAvailable attaches it later, because active is already true.
        if (texture != null && this.getWidth() > 0 && this.getHeight() > 0) {
            int width = this.getWidth();
            int height = this.getHeight();
            renderer.runOnRenderThread(new SurfaceAttachAction(renderer, width, height, texture, (byte) 1));
        }
        renderer.runOnRenderThread(new StopTaskInvoker(renderer, (byte) 3));
    }

    /**
     * Returns the current renderer, or builds one on the shared pointers queue and stores it so
     * later calls and callbacks reuse the same instance.
     */
    public final LiquidRippleRenderer ensureRenderer() {
        LiquidRippleRenderer renderer = this.renderer;
        if (renderer != null) {
            return renderer;
        }
        DispatchCallback clock = new DispatchCallback(this, (byte) 4);
        return this.renderer = new LiquidRippleRenderer(this.pointers, clock);
    }

    /**
     * Does nothing unless the view is active and the pointer id is tracked. Removing the entry
     * means a second release of the same id finds nothing and queues nothing.
     */
    public final void releasePointer(int pointerId, Float x, Float y) {
        if (this.active) {
            MetadataRepo state = this.state;
            EventQueue queue = (EventQueue) state.source;
            PointerRecord current = (PointerRecord) ((HashMap) state.buffer).remove(Integer.valueOf(pointerId));
            if (current != null) {
                // The event time is the later of the clock and the pointer's recorded time, so it
                // never goes back. A record of 1000 with a clock of 990 gives 1000; a clock of
                // 1010 gives 1010.
                long now = ((Number) ((Function0) state.cache).invoke()).longValue();
                long eventTimeMillis = current.time;
                if (now >= eventTimeMillis) {
                    eventTimeMillis = now;
                }

                boolean rippleQueued;
                // An Up ripple with fixed parameters is queued only when the stored settings are
                // enabled and both coordinates are present. A null x or y still releases the
                // pointer.
                if (((LiquidRippleSettings) state.dataset).enabled && x != null && y != null) {
                    rippleQueued = queue.offerRippleEvent(new TouchDownEvent(pointerId, x, y, 0.045F, 42.0F, TouchAction.Up, eventTimeMillis, 0.0F, 0.0F));
                } else {
                    rippleQueued = false;
                }

                // The release offer is the left operand of ||, so it is always made. The renderer
                // is posted a command when either offer reports success.
                if (queue.offerRippleEvent(new PointerReleaseEvent(pointerId, eventTimeMillis)) || rippleQueued) {
                    LiquidRippleRenderer renderer = this.renderer;
                    if (renderer != null) {
                        renderer.runOnRenderThread(new StopTaskInvoker(renderer, (byte) 3));
                    }
                }
            }
        }
    }

    /**
     * Returns the view to its constructed state: DEFAULT settings, no pointers or events, no
     * renderer, inactive and GONE. Any renderer is posted its final command before the reference
     * is dropped.
     */
    public final void stop() {
        MetadataRepo state = this.state;
        state.dataset = LiquidRippleSettings.DEFAULT;
        ((HashMap) state.buffer).clear();
        ((EventQueue) state.source).clear();
        LiquidRippleRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.runOnRenderThread(new StopTaskInvoker(renderer, (byte) 4));
        }

        this.renderer = null;
        this.active = false;
        this.setVisibility(8);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The texture is stored even while inactive, so a later configure can attach it.
        this.surfaceTexture = surface;
        if (!this.active) {
            return;
        }
        LiquidRippleRenderer renderer = this.ensureRenderer();
        renderer.runOnRenderThread(new SurfaceAttachAction(renderer, width, height, surface, (byte) 1));
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself after this call.
        // The renderer is kept and is only posted a command about the lost surface.
        this.surfaceTexture = null;
        LiquidRippleRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.runOnRenderThread(new StopTaskInvoker(renderer, (byte) 0));
        }

        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.surfaceTexture = surface;
        // A resize never creates a renderer. If none exists yet, configure later attaches the
        // surface using getWidth and getHeight.
        if (this.active) {
            LiquidRippleRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.runOnRenderThread(new SurfaceSizeAction(width, height, renderer));
            }
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
