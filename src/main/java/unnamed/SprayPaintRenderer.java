/*
 * Keeps all spray paint work on one dedicated HandlerThread: runOnRenderThread runs a task inline
 * there or posts it, and requestRender posts the single frameTask, which ends in
 * SprayRendererCommand's default branch. Three flags gate that work: paused marks teardown,
 * stopped refuses frames while no surface or after a failure, and scheduled marks a queued
 * frameTask. Through requestRender at most one frame stays queued. runSafely turns any failure
 * into the same reset that losing the surface causes, then reports it on the main thread.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

/**
 * Owns the spray paint effect's render thread, its EGL surface and painter; the main-thread
 * handler only reports failures. Frames run RenderFrameTask kind 2 and settings kind 3.
 */
public final class SprayPaintRenderer {
    /**
     * Shared by all renderers, so each render thread gets its own numbered name.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(0);
    public final EventQueue queue;
    public final DispatchCallback host;
    public final Function0 clock;
    public final Handler mainHandler;
    public final HandlerThread renderThread;
    public final Handler renderHandler;
    /**
     * A single Runnable instance, so that removeCallbacks can cancel a queued frame.
     */
    public final Runnable frameTask;
    public SprayPaintSettings paintSettings;
    public final KeyboardLayoutSpec spec;
    public final HashMap touches;
    public SprayPainter painter;
    public EglSurfaceHolder surface;
    public SimulationState state;
    public long lastFrameNanos;
    public long lastActiveNanos;
    public int width;
    public int height;
    /**
     * Set by teardown; after that, posts from other threads are dropped and frames refused.
     */
    public boolean paused;
    public boolean stopped;
    /**
     * True from a frameTask post until that frame runs or is cancelled.
     */
    public boolean scheduled;

    public SprayPaintRenderer(EventQueue eventQueue, DispatchCallback dispatchCallback) {
        this.queue = eventQueue;
        this.host = dispatchCallback;
        this.clock = new SequenceLoader((byte) 28);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Priority -4 is Android's display thread priority.
        this.renderThread = new HandlerThread(HashUtil.prefixedName(threadCounter.incrementAndGet(), "SprayPaintRenderer-"), -4);
        this.frameTask = new TaskRunnable(new SprayRendererCommand(this, (byte) 5), (byte) 6);
        this.paintSettings = SprayPaintSettings.DEFAULT;
        KeyboardLayoutSpec layoutSpec = new KeyboardLayoutSpec();
        layoutSpec.label = "high";
        this.spec = layoutSpec;
        this.touches = new HashMap();
        this.state = SimulationState.Idle;
        // Frames are refused until a surface is attached.
        this.stopped = true;
        // The thread must be started before getLooper, which returns null for a thread that was
        // never started.
        this.renderThread.start();
        this.renderHandler = new Handler(this.renderThread.getLooper());
    }

    /** Runs inline on the render thread and posts from any other; after teardown posts are dropped. */
    public final void runOnRenderThread(Function0 function0) {
        boolean onRenderThread = ObjectEquality.areEqual(Looper.myLooper(), this.renderHandler.getLooper());
        // The paused check applies only to posts; a call made on the render thread itself still
        // runs.
        if (this.paused && !onRenderThread) {
            return;
        }
        if (onRenderThread) {
            function0.invoke();
        } else {
            this.renderHandler.post(new TaskRunnable(function0, (byte) 6));
        }
    }

    /**
     * With now true a queued frame is replaced by one with no delay; otherwise a queued frame is
     * kept and the delay follows the state.
     */
    public final void requestRender(boolean now) {
        if (this.paused || this.stopped || this.surface == null || !this.paintSettings.enabled) {
            return;
        }
        // For example, a frame queued with a long delay followed by requestRender(true) is
        // cancelled and reposted with delay 0, while requestRender(false) leaves it alone.
        if (this.scheduled) {
            if (!now) {
                return;
            }
            this.renderHandler.removeCallbacks(this.frameTask);
        }
        this.scheduled = true;
        this.renderHandler.postDelayed(this.frameTask, now ? 0L : KeyboardLayoutSpec.durationForSimulation(this.state));
    }

    public final void releaseEgl() {
        EglSurfaceHolder holder = this.surface;
        if (holder != null) {
            // Once the display is EGL_NO_DISPLAY the EGL calls are skipped, but the output surface
            // is still released.
            if (!ObjectEquality.areEqual(holder.display, EGL14.EGL_NO_DISPLAY)) {
                // Unbinding the context and surface first lets them be destroyed.
                EGL14.eglMakeCurrent(holder.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (!ObjectEquality.areEqual(holder.surface, EGL14.EGL_NO_SURFACE)) {
                    EGL14.eglDestroySurface(holder.display, holder.surface);
                }
                if (!ObjectEquality.areEqual(holder.context, EGL14.EGL_NO_CONTEXT)) {
                    EGL14.eglDestroyContext(holder.display, holder.context);
                }
                EGL14.eglTerminate(holder.display);
            }
            holder.outputSurface.release();
            EGLDisplay noDisplay = EGL14.EGL_NO_DISPLAY;
            // Resetting the handles makes a second release of this holder skip the EGL calls.
            holder.display = noDisplay;
            EGLContext noContext = EGL14.EGL_NO_CONTEXT;
            holder.context = noContext;
            EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
            holder.surface = noSurface;
        }
        // With no surface, requestRender refuses frames until a new one is attached.
        this.surface = null;
    }

    public final void releasePainter() {
        SprayPainter current = this.painter;
        if (current != null) {
            current.release();
        }
        this.painter = null;
    }

    /**
     * A failure stops frames, drops queued work, the painter and EGL, and reports the label and
     * the failure on the main thread.
     */
    public final void runSafely(String label, Function0 function0) {
        Object result;
        try {
            result = function0.invoke();
        } catch (Throwable th) {
            // Wrapping the throwable lets failureOf treat a thrown error like a failed result.
            result = new Failure(th);
        }
        Throwable error = ResultUtils.failureOf(result);
        if (error == null) {
            return;
        }
        Logger2.logError(new Object[]{label});
        this.renderHandler.removeCallbacks(this.frameTask);
        this.scheduled = false;
        this.stopped = true;
        this.state = SimulationState.Idle;
        this.queue.clear();
        this.touches.clear();
        try {
            // An error while releasing the painter is ignored, so that EGL is still released.
            releasePainter();
        } catch (Throwable ignored) {
        }
        releaseEgl();
        this.mainHandler.post(new DeferredTask(this, label, error, (byte) 18));
    }
}
