package unnamed;

import android.app.Activity;

/**
 * A fragment host as StateHolder2 (kind 14) dispatches lifecycle events for it: its activity, the
 * parent host whose dispatcher gets each event first, and its own dispatcher.
 */
public final class FragmentLifecycleHost {
    public final Activity activity;
    public final FragmentLifecycleHost parent;
    public final StateHolder2 dispatcher;

    public FragmentLifecycleHost(Activity activity, FragmentLifecycleHost parent) {
        this.activity = activity;
        this.parent = parent;
        this.dispatcher = new StateHolder2(this);
    }
}
