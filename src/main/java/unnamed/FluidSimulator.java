package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Runs the fluid effect on its own thread. A frame is drawn only while not stopped or released,
 * with config enabled, a surface and a solver; scheduled is set while a frame is posted.
 */
public class FluidSimulator {
    public RenderSettings config = new RenderSettings();
    public EglSurfaceHolder surface;
    public FluidSolver solver;
    public boolean scheduled;
    public boolean stopped;
    // Nothing is drawn until a surface has been attached.
    public boolean released = true;
    /** Set while the view has let go of the effect; frames and queued input are dropped. */
    public boolean paused;
    /** The touches and frames the view queues for this simulator. */
    public EventQueue queue = new EventQueue((byte) 1);
    public final java.util.HashMap activePointers = new java.util.HashMap();
    public long lastFrameNs;
    public long lastEventNs;
    public int width;
    public int height;
    public final AdaptiveState adaptive = new AdaptiveState();

    /** Runs one step; a failure stops scheduling and releases the simulator, logged with str. */
    public final void runSafely(String str, Function0 function0) {
        try {
            function0.invoke();
        } catch (Throwable th) {
            Log.e("FluidSimulator", str, th);
            this.scheduled = false;
            this.released = true;
            this.solver = null;
        }
    }
}
