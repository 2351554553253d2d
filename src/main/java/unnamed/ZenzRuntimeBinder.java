package unnamed;

import android.os.IBinder;

/**
 * The session of the remote Zenz runtime (IZenzRuntime): the binder that ZenzRuntimeProxy sends
 * its requests over.
 */
public class ZenzRuntimeBinder extends ModelSession {
    public final IBinder remote;

    public ZenzRuntimeBinder(IBinder remote) {
        this.remote = remote;
    }
}
