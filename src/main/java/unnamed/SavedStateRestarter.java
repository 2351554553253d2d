/*
 * Holds saved-state bookkeeping for an owner and attaches a lifecycle observer to it.
 * registerLifecycleObserver must run once, while the owner's lifecycle is still INITIALIZED;
 * otherwise it reports an illegal state.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import androidx.lifecycle.Lifecycle;

public final class SavedStateRestarter {
    public final SavedStateOwner owner;
    public final UiTaskRunner onRestore;
    public final MediaCodecHelper eventQueue;
    public final LinkedHashMap providers;
    public Bundle savedState;
    public boolean isEnabled;
    public boolean isAttached;
    public boolean isRestored;

    public SavedStateRestarter(SavedStateOwner owner, UiTaskRunner function1) {
        this.owner = owner;
        this.onRestore = function1;
        this.eventQueue = new MediaCodecHelper();
        this.providers = new LinkedHashMap();
        // Enabled from the start; the other flags begin false and savedState begins null.
        this.isEnabled = true;
    }

    public final void registerLifecycleObserver() {
        if (this.owner.getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
            if (!this.isAttached) {
                // The restore callback runs before the observer is added and before isAttached is
                // set.
                this.onRestore.invoke();

                this.owner.getLifecycle().addObserver(new LifecycleCallback(this, (byte) 2));
                this.isAttached = true;
            } else {
                ErrorReporter.reportIllegalState("SavedStateRegistry was already attached.");
            }
        } else {
            ErrorReporter.reportIllegalState("Restarter must be created only during owner's initialization stage");
        }
    }

}
