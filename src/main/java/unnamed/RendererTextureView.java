/*
 * Turns configure calls into commands posted to a FluidSimulator and keeps that simulator in step
 * with the view's SurfaceTexture. Enabling stores normalised settings, shows the view, creates or
 * reuses the simulator, and posts the settings and a fixed series of commands. Disabling or reset
 * clears the FrameManager, posts teardown commands and drops the simulator. The active flag and
 * renderQueue are the shared state: surface callbacks and releaseFrame act only while active,
 * except destruction, and getRenderer is the one place that creates a simulator.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * TextureView that drives a FluidSimulator, which it creates lazily and drops on disable. The view
 * listens to its own surface events, so it tracks the surface even while inactive.
 */
public abstract class RendererTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int STABILITY;
    /**
     * Shared with the FrameManager and with each FluidSimulator this view creates;
     * releaseResources clears it.
     */
    public final EventQueue eventQueue = new EventQueue((byte) 1);
    public final FrameManager frameManager = new FrameManager(this.eventQueue);
    /**
     * Must stay a MultiTypeCallback, because getRenderer casts it and throws ClassCastException
     * for any other factory set through setRendererFactory$app.
     */
    public RendererFactory rendererFactory = new MultiTypeCallback((byte) 16);
    /**
     * Last settings given to configure, after colour and resolution normalisation.
     */
    public RenderSettings settings = RenderSettings.DEFAULT;
    /**
     * Null until getRenderer creates a simulator, and null again after a disable or reset, so the
     * next enable gets a new simulator.
     */
    public FluidSimulator renderQueue;
    /**
     * Latest surface reported by the listener callbacks, and null after destruction; configure
     * falls back to getSurfaceTexture when this is null.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Gates the surface callbacks and releaseFrame; only configure and reset change it.
     */
    public boolean active;

    public RendererTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setSurfaceTextureListener(this);
        setOpaque(false);
        setClickable(false);
        setFocusable(false);
        // Value 2 marks the view as not important for accessibility, and the view stays GONE until
        // configure enables rendering.
        setImportantForAccessibility(2);
        setVisibility(View.GONE);
    }

    public static void getRendererFactory$app$annotations() {
    }

    public final RendererFactory getRendererFactory$app() {
        return rendererFactory;
    }

    public final void setRendererFactory$app(RendererFactory rendererFactory) {
        Intrinsics.checkNotNullParameter(rendererFactory, "<set-?>");
        this.rendererFactory = rendererFactory;
    }

    public final void configure(boolean z, String shader, int accentColor, String resolution, RenderParams renderParams, int targetFps) {
        Intrinsics.checkNotNullParameter(shader, "shader");
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        Intrinsics.checkNotNullParameter(renderParams, "params");
        // A fully transparent colour is made opaque
        if (Color.alpha(accentColor) == 0) {
            // Keeps the red, green and blue channels and forces alpha to 255; for example,
            // 0x00FF0000 becomes 0xFFFF0000.
            accentColor = Color.rgb(Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
        }
        // Unknown resolutions fall back to "high"
        String str2 = "high";
        // The hash switch, confirmed with equals, keeps "balanced", "extreme" and "ultra" as they
        // are. Every other value, including a string that shares a case's hash but not its text,
        // ends as "high".
        switch (resolution.hashCode()) {
            case -1924829944:
                if (resolution.equals("balanced")) {
                    str2 = "balanced";
                    break;
                }
                break;
            case -1305285460:
                if (resolution.equals("extreme")) {
                    str2 = "extreme";
                    break;
                }
                break;
            case 3202466:
                resolution.equals(str2);
                break;
            case 111384492:
                if (resolution.equals("ultra")) {
                    str2 = "ultra";
                    break;
                }
                break;
        }
        this.settings = new RenderSettings(z, shader, accentColor, str2, renderParams, targetFps);
        FrameManager frameManager = this.frameManager;
        if (z) {
            this.active = true;
            // The FrameManager receives its own settings, built from the flag, shader and colour,
            // rather than the full settings stored above.
            frameManager.settings = new RenderSettings(true, shader, accentColor, 56);
            setVisibility(View.VISIBLE);
            // Creates the simulator on the first enable after construction, a disable or a reset,
            // and reuses the existing one otherwise.
            FluidSimulator queue = getRenderer();
            // Posts in this order: the full settings, command 5, a sized frame if a surface is
            // ready, then command 4.
            queue.post(new ClickListenerAdapter(queue, this.settings, (byte) 11));
            queue.post(new FluidSimCommand(queue, (byte) 5));
            SurfaceTexture surfaceTexture = this.surfaceTexture;
            boolean bl = false;
            if (surfaceTexture == null) {
                surfaceTexture = getSurfaceTexture();
            }
            if (surfaceTexture != null) {
                bl = true;
            }
            // With no surface or a zero width or height, no frame is posted here;
            // onSurfaceTextureAvailable supplies the frame when a surface arrives later with its
            // size.
            if (bl && getWidth() > 0 && getHeight() > 0) {
                queue.post(new RenderFrameCommand(queue, getWidth(), getHeight(), surfaceTexture, (byte) 1));
            }
            queue.post(new FluidSimCommand(queue, (byte) 4));
            return;
        }
        // Disabling clears the frame state and posts command 0 and then command 3 to any existing
        // simulator; releaseResources and reset each send one of these commands.
        this.active = false;
        frameManager.settings = RenderSettings.DEFAULT;
        frameManager.pending.clear();
        frameManager.queue.clear();
        FluidSimulator queue1 = this.renderQueue;
        if (queue1 != null) {
            queue1.post(new FluidSimCommand(queue1, (byte) 0));
        }
        FluidSimulator queue2 = this.renderQueue;
        if (queue2 != null) {
            queue2.post(new FluidSimCommand(queue2, (byte) 3));
        }
        // Dropping the reference makes the next enable build a fresh simulator.
        this.renderQueue = null;
        setVisibility(View.GONE);
    }

    /**
     * Works like the disable branch of configure but posts only command 3 and leaves this.settings
     * unchanged.
     */
    public final void reset() {
        FrameManager frameManager = this.frameManager;
        frameManager.settings = RenderSettings.DEFAULT;
        frameManager.pending.clear();
        frameManager.queue.clear();
        FluidSimulator queue = this.renderQueue;
        if (queue != null) {
            queue.post(new FluidSimCommand(queue, (byte) 3));
        }
        this.renderQueue = null;
        this.active = false;
        setVisibility(View.GONE);
    }

    /**
     * Removes the pending entry stored under releaseCount, queues a PointerReleaseEvent for it,
     * and posts command 4 to an existing simulator if the queue accepts the event. Does nothing
     * while inactive or when there is no entry under that key.
     */
    public final void releaseFrame(int releaseCount) {
        FluidSimulator queue;
        if (!this.active) {
            return;
        }
        FrameManager frameManager = this.frameManager;
        FrameEntry entry = (FrameEntry) frameManager.pending.remove(releaseCount);
        boolean released = false;
        if (entry != null) {
            long timeNs = ((Number) frameManager.clock.invoke()).longValue();
            // Never earlier than the time the frame was registered for
            long clampedTimeNs = Math.max(timeNs, entry.timestamp);
            // For example, a clock reading of 90 with an entry timestamp of 100 gives an event
            // time of 100, while a later reading is used as it is.
            released = frameManager.queue.offer(new PointerReleaseEvent(releaseCount, clampedTimeNs));
        }
        // A refused offer posts nothing, and no simulator is created here.
        if (released && (queue = this.renderQueue) != null) {
            queue.post(new FluidSimCommand(queue, (byte) 4));
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        // The surface is stored even while inactive, so a later enable can use it; while active, a
        // simulator is created if needed and given a frame at the new size.
        this.surfaceTexture = surface;
        if (!this.active) {
            return;
        }
        FluidSimulator queue = getRenderer();
        queue.post(new RenderFrameCommand(queue, width, height, surface, (byte) 1));
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        this.surfaceTexture = surface;
        // Unlike availability, a size change only reaches an existing simulator and never creates
        // one.
        if (this.active) {
            FluidSimulator queue = this.renderQueue;
            if (queue == null) return;
            queue.post(new ResizeCommand(width, height, queue, (byte) 1));
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        // Runs whether or not the view is active, sending command 2 to any existing simulator;
        // returning true lets the TextureView release the surface itself.
        this.surfaceTexture = null;
        FluidSimulator queue = this.renderQueue;
        if (queue != null) {
            queue.post(new FluidSimCommand(queue, (byte) 2));
        }
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    /**
     * Clears pending frames and the shared event queue and posts command 0, but unlike reset it
     * keeps the simulator reference, the active flag and the visibility.
     */
    public final void releaseResources() {
        this.frameManager.pending.clear();
        this.eventQueue.clear();
        FluidSimulator queue = this.renderQueue;
        if (queue != null) {
            queue.post(new FluidSimCommand(queue, (byte) 0));
        }
    }

    public final FluidSimulator getRenderer() {
        FluidSimulator queue = this.renderQueue;
        if (queue != null) {
            return queue;
        }
        RendererFactory rendererFactory = this.rendererFactory;
        MultiActionListener errorPipeline = new MultiActionListener(this, (byte) 26);
        // Only this factory type is supported
        ((MultiTypeCallback) rendererFactory).getClass();
        EventQueue eventQueue = this.eventQueue;
        // The new simulator shares this view's eventQueue, the same queue given to the
        // FrameManager.
        FluidSimulator created = new FluidSimulator(eventQueue, errorPipeline);
        this.renderQueue = created;
        return created;
    }

    static {
        STABILITY = 0;
    }
}
