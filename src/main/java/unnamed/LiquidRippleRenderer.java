/*
 * Drives a ripple effect on its own HandlerThread. Work is funneled onto that thread through
 * renderHandler, and frames are posted there as one reusable frameTask. The paused, released and
 * scheduled flags gate what may run or be posted. A step wrapped by runSafely that throws puts the
 * renderer into the released state, frees the simulation and the EGL state, and passes the error
 * to a task on the main-thread handler.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

public final class LiquidRippleRenderer {
    public final EventQueue config;
    public final DispatchCallback host;
    public final Handler mainHandler;

    public final Function0 postDrawTask;
    public final Function0 preDrawTask;

    public final HandlerThread renderThread;
    public RippleSimulation renderCallback;
    public EglSurfaceHolder eglState;
    public LiquidRippleSettings quality;

    public final MultiTaskRunnable frameTask;

    public final KeyboardLayoutSpec touchState;
    public int frameWidth;
    public int frameHeight;
    public boolean released;
    public boolean paused;
    /**
     * True while frameTask is posted on renderHandler. scheduleFrame uses it to avoid posting
     * twice, and runSafely clears it after removing the callback.
     */
    public boolean scheduled;
    public long lastFrameTime;

    public final HashSet pendingRipples;

    public final Handler renderHandler;

    public SimulationState renderState;

    /**
     * Shared by all renderers, and each construction increments it, so each render thread's name
     * carries a new number.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(0);

    public LiquidRippleRenderer(EventQueue eventQueue, DispatchCallback dispatchCallback) {
        Handler handler = new Handler(Looper.getMainLooper());
        SequenceLoader sequenceLoader = new SequenceLoader((byte) 28);
        SequenceLoader sequenceLoader2 = new SequenceLoader((byte) 29);
        this.config = eventQueue;
        this.host = dispatchCallback;
        this.mainHandler = handler;
        this.preDrawTask = sequenceLoader;
        this.postDrawTask = sequenceLoader2;
        HandlerThread handlerThread = new HandlerThread(HashUtil.append(threadCounter.incrementAndGet(), "LiquidRippleRenderer-"), -4);
        this.renderThread = handlerThread;
        this.frameTask = new MultiTaskRunnable(this, (byte) 29);
        this.quality = LiquidRippleSettings.DEFAULT;
        KeyboardLayoutSpec spec = new KeyboardLayoutSpec();
        spec.label = "high";
        this.touchState = spec;
        // Starts released, so scheduleFrame posts nothing until this flag is cleared.
        this.released = true;
        this.pendingRipples = new HashSet();
        this.renderState = SimulationState.Idle;
        // The thread must be started before getLooper is called, because a HandlerThread that is
        // not yet alive returns a null looper.
        handlerThread.start();
        this.renderHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * When the caller is already on the render thread, the task runs inline, even when paused.
     * From any other thread it is posted, or dropped without running while paused.
     */
    public final void runOnRenderThread(Function0 function0) {
        if (this.paused && !ObjectEquality.equal(Looper.myLooper(), this.renderHandler.getLooper())) {
            return;
        }
        if (ObjectEquality.equal(Looper.myLooper(), this.renderHandler.getLooper())) {
            function0.invoke();
        } else {
            this.renderHandler.post(new TaskRunnable(function0, (byte) 5));
        }
    }

    /**
     * Unbinds the context before destroying the surface and the context, then terminates the
     * display. The handles are reset to the EGL_NO_* values, so a second release on the same
     * holder skips the EGL calls; outputSurface is released either way.
     */
    public final void releaseEgl() {
        EglSurfaceHolder eglSurfaceHolder = this.eglState;
        if (eglSurfaceHolder != null) {
            if (!ObjectEquality.equal(eglSurfaceHolder.display, EGL14.EGL_NO_DISPLAY)) {
                EGLDisplay display = eglSurfaceHolder.display;
                EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
                EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
                if (!ObjectEquality.equal(eglSurfaceHolder.surface, EGL14.EGL_NO_SURFACE)) {
                    EGL14.eglDestroySurface(eglSurfaceHolder.display, eglSurfaceHolder.surface);
                }
                if (!ObjectEquality.equal(eglSurfaceHolder.context, EGL14.EGL_NO_CONTEXT)) {
                    EGL14.eglDestroyContext(eglSurfaceHolder.display, eglSurfaceHolder.context);
                }
                EGL14.eglTerminate(eglSurfaceHolder.display);
            }
            eglSurfaceHolder.outputSurface.release();
            EGLDisplay noDisplay = EGL14.EGL_NO_DISPLAY;
            eglSurfaceHolder.display = noDisplay;
            EGLContext eGLContext = EGL14.EGL_NO_CONTEXT;
            eglSurfaceHolder.context = eGLContext;
            EGLSurface eGLSurface = EGL14.EGL_NO_SURFACE;
            eglSurfaceHolder.surface = eGLSurface;
        }
        this.eglState = null;
    }

    /**
     * Posts only when not paused, not released, with EGL state present and quality enabled. With
     * z2 false, an already scheduled frame is kept, and a new frame waits
     * durationForSimulation(renderState). With z2 true, a pending frame is removed and reposted
     * with zero delay, so it runs now instead of later.
     */
    public final void scheduleFrame(boolean z2) {
        if (!this.paused && !this.released && this.eglState != null && this.quality.enabled) {
            if (this.scheduled) {
                if (!z2) {
                    return;
                } else {
                    this.renderHandler.removeCallbacks(this.frameTask);
                }
            }
            long jA = z2 ? 0L : KeyboardLayoutSpec.durationForSimulation(this.renderState);
            this.scheduled = true;
            this.renderHandler.postDelayed(this.frameTask, jA);
        }
    }

    /**
     * Anything the task throws is wrapped in Failure, and ResultUtils.failureOf extracts it. On
     * failure the renderer is shut down on the calling thread, and the name and error are handed
     * to a task on the main handler.
     */
    public final void runSafely(String str, Function0 function0) {
        Object result;
        try {
            result = function0.invoke();
        } catch (Throwable th) {
            result = new Failure(th);
        }
        Throwable error = ResultUtils.failureOf(result);
        if (error != null) {
            EmptyCache.defaultValue.getClass();
            Logger2.log(new Object[]{str});
            this.renderHandler.removeCallbacks(this.frameTask);
            this.scheduled = false;
            // Setting released makes later scheduleFrame calls do nothing.
            this.released = true;
            this.config.clear();
            this.pendingRipples.clear();
            try {
                // Errors from releasing the simulation are swallowed, so the EGL teardown below
                // still runs.
                RippleSimulation shaderProgram = this.renderCallback;
                if (shaderProgram != null) {
                    shaderProgram.release();
                }
            } catch (Throwable unused) {
            }
            this.renderCallback = null;
            releaseEgl();
            this.mainHandler.post(new DeferredTask(this, str, error, (byte) 18));
        }
    }
}
