/*
 * Looks up views, preferring the fragment view container and falling back to the fragment's
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class ViewFinderWrapper extends Coroutines2 {
    public final DialogHostFragment fragment;
    public final FragmentViewContainer delegate;

    public ViewFinderWrapper(DialogHostFragment fragment, FragmentViewContainer delegate) {
        this.fragment = fragment;
        this.delegate = delegate;
    }

    @Override
    public final View findViewById(int i) {
        FragmentViewContainer delegate = this.delegate;
        if (delegate.isDelegateActive()) {
            return delegate.findViewById(i);
        }
        // Reached when the container is inactive; without a dialog the lookup yields null.
        Dialog dialog = this.fragment.dialog;
        if (dialog != null) {
            return dialog.findViewById(i);
        }
        return null;
    }

    @Override
    public final boolean isDelegateActive() {
        // Can be true through dialogCreated while dialog is still null, in which case findViewById
        // returns null.
        return this.delegate.isDelegateActive() || this.fragment.dialogCreated;
    }
}
