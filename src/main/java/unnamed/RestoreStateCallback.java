/*
 * Restores a fragment's saved-state registry in a fixed order: attach the controller, enable
 * saved-state handles, then restore from the registryState bundle inside savedFragmentState. The
 * restore receives null when the fragment has no saved state.
 */
package unnamed;

import android.os.Bundle;
import androidx.lifecycle.SavedStateHandleSupport;

public final class RestoreStateCallback extends UpdateAction {
    public final androidx.fragment.app.Fragment fragment;

    public RestoreStateCallback(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        androidx.fragment.app.Fragment fragment = this.fragment;
        fragment.savedStateRegistryController.performAttach();
        SavedStateHandleSupport.enableSavedStateHandles(fragment);
        Bundle bundle = fragment.savedFragmentState;
        bundle = bundle != null ? bundle.getBundle("registryState") : null;
        fragment.savedStateRegistryController.performRestore(bundle);
    }
}
