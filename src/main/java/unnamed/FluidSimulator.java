package unnamed;

import android.opengl.EGL14;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

/**
 * The suminagashi ink effect's fluid renderer: it owns a render thread with its EGL surface and
 * fluid solver; failures go to the view's error pipeline on the main thread. Frames run
 * FluidSimCommand 1 through MultiTaskRunnable 22, settings ClickListenerAdapter 11.
 */
public final class FluidSimulator {
    public static final AtomicInteger threadCounter = new AtomicInteger(0);
    public final EventQueue queue;
    public final MultiActionListener errorPipeline;
    public final Function0 clock;
    public final Handler mainHandler;
    public final HandlerThread thread;
    public final Handler handler;
    public final Runnable frameTask;
    public final HashSet<Integer> activePointers = new HashSet<>();
    public final AdaptiveState adaptive = new AdaptiveState();
    public RenderSettings config = RenderSettings.DEFAULT;
    public SimState state = SimState.IdlePersistent;
    public FluidSolver solver;
    public EglSurfaceHolder surface;
    public int width;
    public int height;
    public long lastFrameNs;
    public long lastEventNs;
    public boolean scheduled;
    /** Frames are refused until a surface is attached and the renderer resumed. */
    public boolean stopped = true;
    public boolean paused;
    public boolean released;

    public FluidSimulator(EventQueue eventQueue, MultiActionListener errorPipeline) {
        this.queue = eventQueue;
        this.errorPipeline = errorPipeline;
        this.clock = new SequenceLoader((byte) 28);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A shared counter gives each instance a distinct thread name.
        this.thread = new HandlerThread(HashUtil.prefixedName(threadCounter.incrementAndGet(), "FluidSimulator-"), -4);
        this.frameTask = new MultiTaskRunnable(this, (byte) 22);
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
    }

    /** Runs inline on the render thread and posts from any other; once released, posts are dropped. */
    public final void post(Function0 function0) {
        boolean onRenderThread = ObjectEquality.areEqual(Looper.myLooper(), this.handler.getLooper());
        if (this.released && !onRenderThread) {
            return;
        }
        if (onRenderThread) {
            function0.invoke();
        } else {
            this.handler.post(new TaskRunnable(function0, (byte) 6));
        }
    }

    /**
     * With now true a queued frame is replaced by one with no delay; otherwise a queued frame is
     * kept and the delay follows the state.
     */
    public final void scheduleFrame(boolean now) {
        if (this.stopped || this.released || this.surface == null || !this.config.enabled) {
            return;
        }
        if (this.scheduled) {
            if (!now) {
                return;
            }
            this.handler.removeCallbacks(this.frameTask);
        }
        this.scheduled = true;
        this.handler.postDelayed(this.frameTask, now ? 0L : KeyboardLayoutSpec.durationForTransition(this.state));
    }

    /** Tears down the EGL surface and context; the holder's fields go back to the EGL "no" values. */
    public final void releaseSurface() {
        EglSurfaceHolder holder = this.surface;
        if (holder != null) {
            if (!ObjectEquality.areEqual(holder.display, EGL14.EGL_NO_DISPLAY)) {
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
            holder.display = EGL14.EGL_NO_DISPLAY;
            holder.context = EGL14.EGL_NO_CONTEXT;
            holder.surface = EGL14.EGL_NO_SURFACE;
        }
        this.surface = null;
    }

    /**
     * A failure stops frames, drops queued input, the solver and EGL, logs the label and hands
     * the failure to the error pipeline on the main thread.
     */
    public final void runSafely(String label, Function0 function0) {
        Object result;
        try {
            result = function0.invoke();
        } catch (Throwable th) {
            result = new Failure(th);
        }
        Throwable error = ResultUtils.failureOf(result);
        if (error == null) {
            return;
        }
        Logger2.logError(new Object[]{label});
        this.handler.removeCallbacks(this.frameTask);
        this.scheduled = false;
        this.stopped = true;
        this.state = SimState.IdlePersistent;
        this.queue.clear();
        this.activePointers.clear();
        try {
            FluidSolver current = this.solver;
            if (current != null) {
                current.release();
            }
        } catch (Throwable ignored) {
        }
        this.solver = null;
        releaseSurface();
        this.mainHandler.post(new DeferredTask(this, label, error, (byte) 18));
    }
}
