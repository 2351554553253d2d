package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

/**
 * The cinematic wave (aurora) effect's renderer: it owns a render thread with its EGL surface and
 * shader; the main-thread handler only reports failures. Frames run ClickListenerAdapter kind 2,
 * settings kind 3; xt holds the lifecycle commands. The aurora fragment shader is not in the first
 * commit: AURORA_FRAGMENT is a plain placeholder that blends the palette and the touch sources.
 */
public class AuroraRenderer {
    public static final AtomicInteger threadCounter = new AtomicInteger(0);
    static final String AURORA_VERTEX = "attribute vec2 aPosition;\nvarying vec2 vUv;\n"
            + "void main() { vUv = aPosition * 0.5 + 0.5; gl_Position = vec4(aPosition, 0.0, 1.0); }\n";
    static final String AURORA_FRAGMENT = "precision mediump float;\nvarying vec2 vUv;\n"
            + "uniform vec2 uResolution; uniform float uTime; uniform int uStyle; uniform float uIntensity; uniform float uSpeed;\n"
            + "uniform float uFlowSpeed; uniform int uLayerCount; uniform float uProfileIntensity; uniform float uProfileContrast;\n"
            + "uniform vec3 uBackground; uniform vec3 uPrimary; uniform vec3 uAccent; uniform vec3 uHighlight; uniform int uSourceCount;\n"
            + "uniform vec2 uSourcePositions[5]; uniform float uSourceRadii[5]; uniform float uSourceStrengths[5];\n"
            + "void main() {\n"
            + "  float wave = 0.5 + 0.5 * sin(vUv.x * 6.2831 + uTime * uSpeed + float(uStyle));\n"
            + "  float band = smoothstep(0.0, 1.0, 1.0 - abs(vUv.y - 0.5 - 0.2 * (wave - 0.5)) * 2.0);\n"
            + "  vec3 color = mix(uBackground, mix(uPrimary, uAccent, wave), band * uProfileIntensity * uIntensity);\n"
            + "  for (int i = 0; i < 5; i++) {\n"
            + "    if (i < uSourceCount) {\n"
            + "      float d = distance(vUv, uSourcePositions[i]);\n"
            + "      color = mix(color, uHighlight, clamp(uSourceStrengths[i] * (1.0 - d / max(uSourceRadii[i], 0.001)), 0.0, 1.0));\n"
            + "    }\n"
            + "  }\n"
            + "  gl_FragColor = vec4(color * uProfileContrast, clamp(band * uIntensity + 0.35, 0.0, 1.0));\n"
            + "}\n";

    public final EventQueue eventQueue;
    /** The same queue as eventQueue, under the name the lifecycle commands use. */
    public final EventQueue outputTarget;
    public final ConstructorCreator host;
    public final Function0 nanoClock;
    public final Function0 millisClock;
    public final Handler mainHandler;
    public final HandlerThread renderThread;
    public final Handler handler;
    public final Runnable frameCallback;
    public final QualityTracker qualityTracker;
    public final PaletteCycler paletteCycler;
    /** Pointers that are down, by id; pendingJobs is the same map. */
    public final HashMap activePointers;
    public final HashMap pendingJobs;
    /** Released pointers that still fade; pendingUpdates is the same list. */
    public final ArrayList releasedPointers;
    public final ArrayList pendingUpdates;
    public AuroraSettings settings;
    public AuroraMode mode;
    public AuroraShader program;
    public EglSurfaceHolder eglState;
    public SurfaceTexture surface;
    public int surfaceWidth;
    public int surfaceHeight;
    public int imageWidth;
    public int imageHeight;
    public long lastFrameNanos;
    public boolean scheduled;
    public boolean paused;
    public boolean released;

    public AuroraRenderer(EventQueue eventQueue, ConstructorCreator host) {
        this.eventQueue = eventQueue;
        this.outputTarget = eventQueue;
        this.host = host;
        this.nanoClock = new SequenceLoader((byte) 28);
        this.millisClock = new SequenceLoader((byte) 0);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A shared counter gives each instance a distinct thread name.
        this.renderThread = new HandlerThread(HashUtil.prefixedName(threadCounter.incrementAndGet(), "CinematicWaveRenderer-"), -4);
        this.frameCallback = new MultiTaskRunnable(this, (byte) 6);
        QualityTracker tracker = new QualityTracker();
        tracker.quality = "high";
        this.qualityTracker = tracker;
        this.paletteCycler = new PaletteCycler();
        this.activePointers = new HashMap();
        this.pendingJobs = this.activePointers;
        this.releasedPointers = new ArrayList();
        this.pendingUpdates = this.releasedPointers;
        this.settings = AuroraSettings.DEFAULT;
        this.mode = AuroraMode.Idle;
        this.renderThread.start();
        this.handler = new Handler(this.renderThread.getLooper());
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
     * kept and the delay follows the mode.
     */
    public final void requestFrame(boolean now) {
        if (this.paused || this.released || this.eglState == null || !this.settings.enabled) {
            return;
        }
        if (this.scheduled) {
            if (!now) {
                return;
            }
            this.handler.removeCallbacks(this.frameCallback);
        }
        long delay = now ? 0L : this.mode == AuroraMode.Ambient ? 33L : this.mode == AuroraMode.Idle ? 120L : 16L;
        this.scheduled = true;
        this.handler.postDelayed(this.frameCallback, delay);
    }

    public final void requestRender(boolean now) {
        requestFrame(now);
    }

    public final void stopRendering() {
        this.handler.removeCallbacks(this.frameCallback);
        this.scheduled = false;
    }

    /** Drops queued events and pointers. */
    public final void clearPending() {
        this.eventQueue.clear();
        this.activePointers.clear();
        this.releasedPointers.clear();
    }

    /** The next frame starts again with the first-frame step and the shader time at 0. */
    public final void resetAnimation() {
        this.lastFrameNanos = 0L;
        AuroraShader shader = this.program;
        if (shader != null) {
            shader.time = 0.0F;
        }
    }

    /** Moves a lifted pointer to the released ones, which fade from the lift time. */
    public final void releasePointer(int pointerId, long eventMillis) {
        AuroraPointerState state = (AuroraPointerState) this.activePointers.remove(pointerId);
        if (state != null) {
            this.releasedPointers.add(new AuroraPointerState(state.pointerId, state.x, state.y, state.startMillis, eventMillis, state.strength, state.initialStrength));
        }
    }

    /** A touch source in the shader's 0..1 space (y up); its radius grows over the first second of a press. */
    public final AuroraSource toSource(AuroraPointerState state, long nowMillis, float strength) {
        float x = state.x / Math.max(1, this.surfaceWidth);
        float y = 1.0F - state.y / Math.max(1, this.surfaceHeight);
        float age = MathUtils.clamp((nowMillis - state.startMillis) / 1000.0F, 0.0F, 1.0F);
        return new AuroraSource(x, y, 0.18F + 0.12F * age, strength);
    }

    /** Builds the shader program for the current surface size; the EGL context must be current. */
    public final void rebuildShader() {
        AuroraShader old = this.program;
        if (old != null && old.programId != 0) {
            GLES20.glDeleteProgram(old.programId);
        }
        AuroraShader shader = new AuroraShader();
        shader.settings = this.settings;
        shader.width = this.surfaceWidth;
        shader.height = this.surfaceHeight;
        // 35633 = GL_VERTEX_SHADER, 35632 = GL_FRAGMENT_SHADER
        int vertex = LuminousBlobRenderer.compileShader(35633, AURORA_VERTEX);
        int fragment = LuminousBlobRenderer.compileShader(35632, AURORA_FRAGMENT);
        int id = GLES20.glCreateProgram();
        GLES20.glAttachShader(id, vertex);
        GLES20.glAttachShader(id, fragment);
        GLES20.glBindAttribLocation(id, 0, "aPosition");
        GLES20.glLinkProgram(id);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        shader.programId = id;
        shader.positionHandle = 0;
        shader.resolutionLocation = GLES20.glGetUniformLocation(id, "uResolution");
        shader.timeLocation = GLES20.glGetUniformLocation(id, "uTime");
        shader.styleLocation = GLES20.glGetUniformLocation(id, "uStyle");
        shader.intensityLocation = GLES20.glGetUniformLocation(id, "uIntensity");
        shader.speedLocation = GLES20.glGetUniformLocation(id, "uSpeed");
        shader.flowSpeedLocation = GLES20.glGetUniformLocation(id, "uFlowSpeed");
        shader.layerCountLocation = GLES20.glGetUniformLocation(id, "uLayerCount");
        shader.profileIntensityLocation = GLES20.glGetUniformLocation(id, "uProfileIntensity");
        shader.profileContrastLocation = GLES20.glGetUniformLocation(id, "uProfileContrast");
        shader.backgroundColorLocation = GLES20.glGetUniformLocation(id, "uBackground");
        shader.primaryColorLocation = GLES20.glGetUniformLocation(id, "uPrimary");
        shader.accentColorLocation = GLES20.glGetUniformLocation(id, "uAccent");
        shader.highlightColorLocation = GLES20.glGetUniformLocation(id, "uHighlight");
        shader.sourceCountLocation = GLES20.glGetUniformLocation(id, "uSourceCount");
        shader.sourcePositionsLocation = GLES20.glGetUniformLocation(id, "uSourcePositions");
        shader.sourceRadiiLocation = GLES20.glGetUniformLocation(id, "uSourceRadii");
        shader.sourceStrengthsLocation = GLES20.glGetUniformLocation(id, "uSourceStrengths");
        this.program = shader;
    }

    /** Tears down the EGL surface and context; the holder's fields go back to the EGL "no" values. */
    public final void releaseTextures() {
        EglSurfaceHolder holder = this.eglState;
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
        this.eglState = null;
        this.surface = null;
    }

    /**
     * A failure stops frames, drops queued work, the shader and EGL, and reports the label and the
     * failure on the main thread.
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
        stopRendering();
        this.mode = AuroraMode.Idle;
        clearPending();
        try {
            AuroraShader shader = this.program;
            if (shader != null && shader.programId != 0) {
                GLES20.glDeleteProgram(shader.programId);
            }
        } catch (Throwable ignored) {
        }
        this.program = null;
        releaseTextures();
        this.mainHandler.post(new DeferredTask(this, label, error, (byte) 18));
    }
}
