package unnamed;

import android.view.Choreographer;
import androidx.collection.SimpleArrayMap;
import java.util.ArrayList;

/**
 * The per-thread frame loop of the spring motions (MultiTaskRunnable kind 1 runs one frame):
 * the running motions, their start times while delayed, and the animator duration scale.
 */
public final class FrameAnimationHandler {
    public static final ThreadLocal<FrameAnimationHandler> instances = new ThreadLocal<>();

    public final ArrayList callbacks = new ArrayList();
    public final SimpleArrayMap delayedStartTimes = new SimpleArrayMap();
    public float durationScale = 1.0f;
    public boolean listDirty;
    /** first holds the handler whose frame runs. */
    public final MultiRoleAdapter dispatcher = new MultiRoleAdapter(this, null, (byte) 0);
    /** first holds the Choreographer that frames are posted to. */
    public final MultiRoleAdapter frameScheduler = new MultiRoleAdapter(Choreographer.getInstance(), null, (byte) 0);
    /** first holds the registered duration scale listener, or null. */
    public final MultiRoleAdapter scaleListenerHolder = new MultiRoleAdapter(null, null, (byte) 0);
    public final MultiTaskRunnable frameRunnable = new MultiTaskRunnable(this, (byte) 1);

    public static FrameAnimationHandler getInstance() {
        FrameAnimationHandler handler = instances.get();
        if (handler == null) {
            handler = new FrameAnimationHandler();
            instances.set(handler);
        }
        return handler;
    }
}
