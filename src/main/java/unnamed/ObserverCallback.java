package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle observer whose kind selects what it does. Kind 6 belongs to an
 * InflaterContextWrapper: when its fragment is destroyed, the wrapper drops its inflaters so that
 * the fragment's views are not kept alive through them.
 */
public final class ObserverCallback implements LifecycleEventObserver {
    public final Object target;
    public final byte kind;

    public ObserverCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 6:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    InflaterContextWrapper wrapper = (InflaterContextWrapper) this.target;
                    wrapper.baseInflater = null;
                    wrapper.clonedInflater = null;
                }
                break;
            default:
                break;
        }
    }
}
