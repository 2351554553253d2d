/*
 * Forwards launch, unregister and contract queries to an ActivityResultLauncher kept in a shared
 * AtomicReference, so callers can hold this wrapper before the real launcher exists. While the
 * reference is empty, launch reports an error instead of launching and getContract returns null.
 * Unregister empties the reference, so later launches report the error again.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import java.util.concurrent.atomic.AtomicReference;

public final class ContractLauncher extends ActivityResultLauncher {
    /**
     * Shared with whoever fills it; within this class it is only read and cleared.
     */
    public final AtomicReference ref;

    public ContractLauncher(AtomicReference atomicReference) {
        this.ref = atomicReference;
    }

    public final void launch(Object obj, ActivityOptionsCompat contentWrapper) {
        ActivityResultLauncher activityLauncher = (ActivityResultLauncher) this.ref.get();
        if (activityLauncher != null) {
            activityLauncher.launch(obj, contentWrapper);
        } else {
            ErrorReporter.reportError("Operation cannot be started before fragment is in created state");
        }
    }

    /** Drops the launcher that the reference holds, if any, and unregisters it. */
    public final void unregister() {
        // getAndSet clears the reference and returns the old launcher in one atomic step, so a
        // repeated call sees null and does nothing.
        ActivityResultLauncher activityLauncher = (ActivityResultLauncher) this.ref.getAndSet(null);
        if (activityLauncher != null) {
            activityLauncher.unregister();
        }
    }

    public final ActivityResultContract getContract() {
        ActivityResultLauncher activityLauncher = (ActivityResultLauncher) this.ref.get();
        return activityLauncher != null ? activityLauncher.getContract() : null;
    }
}
