/*
 * Drives a GL renderer on its own handler thread, with a main-thread handler used for reporting
 * failures. Frames are posted to the render thread as frameTask, with the delay chosen by
 * QualityTracker from the current ActivityPhase; paused, stopped, frameScheduled and the EGL state
 * decide whether a frame may be posted. computeState derives that phase from config, EGL state,
 * pending tasks and renderer intensity. runGuarded wraps a step so that any failure stops
 * scheduling, clears queued work, frees renderer and EGL resources and reports on the main thread.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

public final class LuminousBlobRenderer2 {
    /**
     * Shared across instances so each render thread gets a distinct numbered name.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(0);
    public final EventQueue resources;
    public final DispatchCallback scheduler;
    public final Handler mainHandler;
    public final ZeroArgFunction startAction;
    public final ZeroArgFunction stopAction;
    public final Handler renderHandler;
    public final HandlerThread renderThread;
    public final ScrollRunnable frameTask;
    /**
     * True while frameTask is posted; keeps scheduleFrame from posting it twice.
     */
    public boolean frameScheduled;
    public LuminousBlobSettings config;
    public LuminousBlobRenderer renderer;
    public EglSurfaceHolder eglState;
    public final QualityTracker settings;
    public boolean paused;
    /**
     * Starts true, so no frame is scheduled until something clears it.
     */
    public boolean stopped;
    public long lastFrameTime;
    public final HashMap pendingTasks;
    public BlobCursor pendingFrame;
    public ActivityPhase state;
    public int width;
    public int height;

    public LuminousBlobRenderer2(EventQueue eventQueue, DispatchCallback dispatchCallback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ZeroArgLambda zeroArgLambda = new ZeroArgLambda((byte) 2);
        ZeroArgLambda zeroArgLambda2 = new ZeroArgLambda((byte) 1);

        eventQueue.getClass();
        this.resources = eventQueue;
        this.scheduler = dispatchCallback;
        this.mainHandler = mainHandler;
        this.startAction = zeroArgLambda;
        this.stopAction = zeroArgLambda2;

        // Priority -4 is higher than the default of 0 on Android's scale, where lower values run
        // first.
        this.renderThread = new HandlerThread(HashUtil.prefixedName(threadCounter.incrementAndGet(), "LuminousBlobRenderer-"), -4);
        this.frameTask = new ScrollRunnable(this, (byte) 1);
        this.config = LuminousBlobSettings.DEFAULT;

        QualityTracker settings = new QualityTracker();
        settings.quality = "high";
        this.settings = settings;

        this.stopped = true;
        this.pendingTasks = new HashMap();
        this.state = ActivityPhase.Idle;
        // The thread must be started before getLooper is called, otherwise the render handler
        // could not be built on its looper.
        this.renderThread.start();
        this.renderHandler = new Handler(this.renderThread.getLooper());
    }

    /**
     * Drops queued work, zeroes the renderer's intensity and animation, then clears its render
     * target to transparent black and begins a new draw. It issues GL calls directly, so it has to
     * run on the render thread with the EGL context current.
     */
    public final void reset() {
        this.resources.clear();
        this.pendingTasks.clear();
        this.pendingFrame = null;
        this.lastFrameTime = 0L;
        LuminousBlobRenderer luminousBlobRenderer = this.renderer;
        if (luminousBlobRenderer == null) {
            return;
        }
        luminousBlobRenderer.intensity = 0.0f;
        luminousBlobRenderer.animated = false;
        RenderTarget renderTarget = luminousBlobRenderer.renderTarget;
        if (renderTarget != null) {
            GLES20.glBindFramebuffer(36160, renderTarget.framebuffer);
            GLES20.glViewport(0, 0, renderTarget.width, renderTarget.height);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(16384);
        }
        luminousBlobRenderer.beginDraw();
    }

    /**
     * Runs the block inline when already on the render thread, otherwise posts it there. While
     * paused, calls from other threads are dropped silently, but calls made on the render thread
     * still run.
     */
    public final void runOnRenderThread(Function0 function0) {
        if (this.paused && !ObjectEquality.areEqual(Looper.myLooper(), this.renderHandler.getLooper())) {
            return;
        }
        if (ObjectEquality.areEqual(Looper.myLooper(), this.renderHandler.getLooper())) {
            function0.invoke();
        } else {
            this.renderHandler.post(new TaskRunnable(function0, (byte) 6));
        }
    }

    /**
     * Unbinds the context before destroying the surface and context, then terminates the display;
     * the output surface is released even when the display was already gone. The fields are reset
     * to the EGL_NO_* sentinels so the holder no longer refers to destroyed objects.
     */
    public final void releaseEgl() {
        EglSurfaceHolder eglSurfaceHolder = this.eglState;
        if (eglSurfaceHolder != null) {
            if (!ObjectEquality.areEqual(eglSurfaceHolder.display, EGL14.EGL_NO_DISPLAY)) {
                EGL14.eglMakeCurrent(eglSurfaceHolder.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (!ObjectEquality.areEqual(eglSurfaceHolder.surface, EGL14.EGL_NO_SURFACE)) {
                    EGL14.eglDestroySurface(eglSurfaceHolder.display, eglSurfaceHolder.surface);
                }
                if (!ObjectEquality.areEqual(eglSurfaceHolder.context, EGL14.EGL_NO_CONTEXT)) {
                    EGL14.eglDestroyContext(eglSurfaceHolder.display, eglSurfaceHolder.context);
                }
                EGL14.eglTerminate(eglSurfaceHolder.display);
            }
            eglSurfaceHolder.outputSurface.release();
            EGLDisplay eGLDisplay = EGL14.EGL_NO_DISPLAY;
            eGLDisplay.getClass();
            eglSurfaceHolder.display = eGLDisplay;
            EGLContext eGLContext = EGL14.EGL_NO_CONTEXT;
            eGLContext.getClass();
            eglSurfaceHolder.context = eGLContext;
            EGLSurface eGLSurface = EGL14.EGL_NO_SURFACE;
            eGLSurface.getClass();
            eglSurfaceHolder.surface = eGLSurface;
        }
        this.eglState = null;
    }

    /**
     * Passing true forces an immediate frame: a pending post is cancelled and reposted with zero
     * delay. Passing false keeps any pending post and otherwise uses the tracker's delay for the
     * current phase. Nothing is posted while paused, stopped, without EGL state or with rendering
     * disabled.
     */
    public final void scheduleFrame(boolean z) {
        long frameDelay;
        if (this.paused || this.stopped || this.eglState == null || !this.config.enabled) {
            return;
        }
        if (this.frameScheduled) {
            if (!z) {
                return;
            }
            this.renderHandler.removeCallbacks(this.frameTask);
        }
        frameDelay = z ? 0 : this.settings.frameDelay(this.state);
        this.frameScheduled = true;
        this.renderHandler.postDelayed(this.frameTask, frameDelay);
    }

    /**
     * Checks run in order: disabled or no EGL gives Idle, any pending task gives Active, intensity
     * above 0.018 gives Settling, and otherwise Ambient. For example intensity 0.02 with no tasks
     * yields Settling. The tracker is updated with the previous phase only when a renderer exists.
     */
    public final ActivityPhase computeState() {
        LuminousBlobRenderer luminousBlobRenderer = this.renderer;
        boolean z = false;
        if (luminousBlobRenderer != null) {
            this.settings.update(this.state);
            if (luminousBlobRenderer.intensity > 0.018f) {
                z = true;
            }
        }
        return (this.config.enabled && this.eglState != null) ? !this.pendingTasks.isEmpty() ? ActivityPhase.Active : z ? ActivityPhase.Settling : ActivityPhase.Ambient : ActivityPhase.Idle;
    }

    /**
     * Any throwable from the block becomes a failure value; on success nothing else happens.
     */
    public final void runGuarded(String str, Function0 function0) {
        Object obj;
        try {
            obj = function0.invoke();
        } catch (Throwable th) {
            obj = new Failure(th);
        }
        Throwable failure = ResultUtils.failureOf(obj);
        if (failure == null) {
            return;
        }
        Logger2 defaultValue = EmptyCache.defaultValue;
        Logger2.logError(new Object[]{str});
        // Scheduling is cancelled and stopped is set first, so scheduleFrame refuses new frames
        // while teardown runs.
        this.renderHandler.removeCallbacks(this.frameTask);
        this.frameScheduled = false;
        this.stopped = true;
        this.state = ActivityPhase.Idle;
        this.resources.clear();
        this.pendingTasks.clear();
        this.pendingFrame = null;
        try {
            LuminousBlobRenderer luminousBlobRenderer = this.renderer;
            if (luminousBlobRenderer != null) {
                luminousBlobRenderer.releaseTargets();
            }
        } catch (Throwable unused) {
        }
        this.renderer = null;
        releaseEgl();
        // The report is posted to the main thread with the label and the failure cause.
        this.mainHandler.post(new DeferredTask(this, str, failure, (byte) 19));
    }
}
