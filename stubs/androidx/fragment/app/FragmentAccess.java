/*
 * Stand-in access point: restoring a fragment's saved view registry state reads package-private
 * members of the served androidx.fragment Fragment that have no public equivalent, so these
 * one-line helpers live in the fragment library's own package to reach them.
 */
package androidx.fragment.app;

import android.os.Bundle;

public final class FragmentAccess {
    private FragmentAccess() {
    }

    /** The fragment's view lifecycle owner, or null while it has no view. */
    public static Object viewLifecycleOwner(Fragment fragment) {
        return fragment.mViewLifecycleOwner;
    }

    public static Bundle savedViewRegistryState(Fragment fragment) {
        return fragment.mSavedViewRegistryState;
    }

    public static void setSavedViewRegistryState(Fragment fragment, Bundle state) {
        fragment.mSavedViewRegistryState = state;
    }

    /** Restores the view's saved state registry from state. */
    public static void performRestore(Object viewLifecycleOwner, Bundle state) {
        ((FragmentViewLifecycleOwner) viewLifecycleOwner).performRestore(state);
    }
}
