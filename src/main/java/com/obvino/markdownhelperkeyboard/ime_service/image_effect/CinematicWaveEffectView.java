/*
 * Shows a transparent, non-interactive GPU wave effect in a TextureView and feeds it pointer
 * releases. configure stores the settings, then either tears down the renderer and hides the view,
 * or shows it, creates the renderer if needed and posts the settings and any ready surface to it.
 * The surface listener callbacks record the current SurfaceTexture and forward attach and resize
 * work only while active, so a surface that arrives before enabling is picked up by the next
 * configure. Pointer releases go through a controller that holds per-pointer press records and an
 * event queue, and the renderer is notified only when an event is queued.
 */
package com.obvino.markdownhelperkeyboard.ime_service.image_effect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.HashMap;

import unnamed.ConstructorCreator;
import unnamed.EventQueue;
import unnamed.GlRenderer;
import unnamed.KeyboardUtils;
import unnamed.SettingsNormalizer;
import unnamed.PointerEvent;
import unnamed.PointerRecord;
import unnamed.PointerReleaseEvent;
import unnamed.TouchAction;
import unnamed.xt;
import unnamed.RendererFactory;
import unnamed.ClickListenerAdapter;
import unnamed.SpatialAudioHelper;
import unnamed.SurfaceAttachCommand;
import unnamed.SurfaceResizeCommand;
import unnamed.AuroraSettings;
import unnamed.TypeDispatcher;
import kotlin.jvm.functions.Function0;

public final class CinematicWaveEffectView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int NO_FLAGS = 0;

    /**
     * True between an enabling configure and the next disable or stop; it gates pointer handling
     * and surface forwarding.
     */
    public boolean active;
    /**
     * Created on demand by ensureRenderer and set to null on disable or stop, so a later enable
     * builds a fresh one.
     */
    public GlRenderer renderer;

    /**
     * Last SurfaceTexture reported by the listener; null after it is destroyed.
     */
    public SurfaceTexture surface;
    public AuroraSettings config = AuroraSettings.DEFAULT;
    /**
     * Shared with each renderer built by ensureRenderer; reset clears it.
     */
    public final EventQueue waveModel = new EventQueue((byte) 0);
    public final SpatialAudioHelper waveController = new SpatialAudioHelper(waveModel);
    public RendererFactory rendererFactory = new TypeDispatcher((byte) 11);

    public static void getRendererFactory$app$annotations() {
    }

    public CinematicWaveEffectView(Context context) {
        // Flags 6 include bit 2, so the attribute set is dropped; the two-argument constructor
        // passes 4, which keeps it.
        this(context, null, 6);
    }

    public CinematicWaveEffectView(Context context, AttributeSet attributeSet, int i) {
        // Bit 2 of the flags means no attribute set was given.
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        setSurfaceTextureListener(this);
        setOpaque(false);
        setClickable(false);
        setFocusable(false);
        // 2 and 8 are IMPORTANT_FOR_ACCESSIBILITY_NO and GONE, so the view stays out of
        // accessibility and hidden until configure enables it.
        setImportantForAccessibility(2);
        setVisibility(8);
    }

    public final void setRendererFactory$app(RendererFactory value) {
        // Rejects null by throwing before the field is replaced.
        value.getClass();
        this.rendererFactory = value;
    }

    public final RendererFactory getRendererFactory$app() {
        return this.rendererFactory;
    }

    public CinematicWaveEffectView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public final void configure(boolean enabled, String masterVolume, int hueShift, int glowIntensity, boolean reduceMotion, String waveAudioDecayMode, int i, int i2, String audioEngineMode, String tuning, String motionChoreography) {
        // Each string must be non-null; getClass throws NullPointerException otherwise, before any
        // state changes.
        masterVolume.getClass();
        waveAudioDecayMode.getClass();
        audioEngineMode.getClass();
        tuning.getClass();
        motionChoreography.getClass();
        AuroraSettings fallback = AuroraSettings.DEFAULT;
        int resolve = SettingsNormalizer.normalizeColor(hueShift);
        int resolve2 = SettingsNormalizer.normalizeColor(glowIntensity);
        // The new settings are stored even when disabling, so config always reflects the latest
        // call.
        this.config = new AuroraSettings(enabled, masterVolume, resolve, resolve2, reduceMotion, waveAudioDecayMode, i, i2, audioEngineMode, tuning, motionChoreography);
        // Disabling drops pointer records and queued events, posts two commands to the old
        // renderer and forgets it, so that renderer is never reused.
        if (!enabled) {
            this.active = false;
            this.waveController.enabled = false;
            ((HashMap) this.waveController.cache).clear();
            ((EventQueue) this.waveController.spatializer).clear();
            GlRenderer current = this.renderer;
            if (current != null) {
                current.post(new xt(current, (byte) 1));
            }
            GlRenderer released = this.renderer;
            if (released != null) {
                released.post(new xt(released, (byte) 0));
            }
            this.renderer = null;
            setVisibility(8);
            return;
        }
        this.active = true;
        this.waveController.enabled = true;
        setVisibility(0);
        // Enabling reuses the current renderer or builds one, then posts the settings before the
        // other commands.
        GlRenderer glRenderer = ensureRenderer();
        AuroraSettings config = this.config;
        config.getClass();
        glRenderer.post(new ClickListenerAdapter(glRenderer, config, (byte) 3));
        glRenderer.post(new xt(glRenderer, (byte) 4));
        SurfaceTexture baseline = this.surface;
        // Falls back to the view's own texture when the listener has not stored one; the attach is
        // posted only if a surface exists and the view has a non-zero size, otherwise
        // onSurfaceTextureAvailable does it later.
        if (baseline == null) {
            baseline = getSurfaceTexture();
        }
        if (baseline != null && getWidth() > 0 && getHeight() > 0) {
            glRenderer.post(new SurfaceAttachCommand(glRenderer, getWidth(), getHeight(), baseline, (byte) 2));
        }
        glRenderer.post(new xt(glRenderer, (byte) 5));
    }

    public final GlRenderer ensureRenderer() {
        GlRenderer glRenderer = this.renderer;
        if (glRenderer != null) {
            return glRenderer;
        }
        // The new renderer shares waveModel with this view and gets a creator bound to this view.
        GlRenderer create = new GlRenderer(this.waveModel, new ConstructorCreator(this, (byte) 5));
        this.renderer = create;
        return create;
    }

    /**
     * Ignored unless active and the pointer has a press record; the record is removed, so a second
     * release of the same id does nothing.
     */
    public final void releasePointer(int i, Float f, Float f2, float f3) {
        if (this.active) {
            EventQueue eventQueue = (EventQueue) this.waveController.spatializer;
            boolean z = false;
            boolean z2 = false;
            PointerRecord pointerState = (PointerRecord) ((HashMap) this.waveController.cache).remove(Integer.valueOf(i));
            if (pointerState != null) {
                long longValue = ((Number) ((Function0) this.waveController.state).invoke()).longValue();
                long j = pointerState.time;
                // The release time never precedes the recorded press time.
                long j2 = longValue >= j ? longValue : j;
                // With a press at 1000 and a clock reading of 990, j2 is 1000. An up event needs
                // an enabled controller and both coordinates, and the last value is clamped, so
                // 2.0 becomes 1.5 and 0.1 becomes 0.35.
                if (this.waveController.enabled && f != null && f2 != null) {
                    z = eventQueue.offer(new PointerEvent(i, f.floatValue(), f2.floatValue(), KeyboardUtils.coerceInFloat(f3, 0.35f, 1.5f), TouchAction.Up, j2));
                }
                // The release event is always offered; the renderer is notified only if at least
                // one offer was accepted.
                if (eventQueue.offer(new PointerReleaseEvent(i, j2)) || z) {
                    z2 = true;
                }
                if (z2) {
                    GlRenderer glRenderer = this.renderer;
                    if (glRenderer != null) {
                        glRenderer.post(new xt(glRenderer, (byte) 5));
                    }
                }
            }
        }
    }

    /**
     * Clears pointer records and waveModel but keeps the renderer, active flag and visibility,
     * unlike stop.
     */
    public final void reset() {
        ((HashMap) this.waveController.cache).clear();
        this.waveModel.clear();
        GlRenderer glRenderer = this.renderer;
        if (glRenderer != null) {
            glRenderer.post(new xt(glRenderer, (byte) 1));
        }
    }

    /**
     * Tears down like a disabling configure but posts only one command and leaves config
     * unchanged, so a later configure call must re-enable.
     */
    public final void stop() {
        this.waveController.enabled = false;
        ((HashMap) this.waveController.cache).clear();
        ((EventQueue) this.waveController.spatializer).clear();
        GlRenderer glRenderer = this.renderer;
        if (glRenderer != null) {
            glRenderer.post(new xt(glRenderer, (byte) 0));
        }
        this.renderer = null;
        this.active = false;
        setVisibility(8);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        texture.getClass();
        this.surface = texture;
        // While inactive the texture is only remembered; the next enabling configure attaches it.
        if (this.active) {
            GlRenderer glRenderer = ensureRenderer();
            glRenderer.post(new SurfaceAttachCommand(glRenderer, width, height, texture, (byte) 2));
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        texture.getClass();
        this.surface = texture;
        if (this.active) {
            // Never creates a renderer; a resize before one exists is dropped, and configure later
            // attaches with the current size instead.
            GlRenderer glRenderer = this.renderer;
            if (glRenderer != null) {
                glRenderer.post(new SurfaceResizeCommand(width, height, glRenderer, (byte) 2));
            }
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        texture.getClass();
        this.surface = null;
        GlRenderer glRenderer = this.renderer;
        if (glRenderer != null) {
            glRenderer.post(new xt(glRenderer, (byte) 6));
        }
        // Returning true lets the TextureView release the SurfaceTexture; the renderer itself is
        // kept.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // Only checks the argument for null.
        texture.getClass();
    }
}
