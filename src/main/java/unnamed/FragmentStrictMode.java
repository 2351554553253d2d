package unnamed;

import android.util.Log;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

public abstract class FragmentStrictMode {
    public static final StrictModePolicy DEFAULT_FRAGMENT_POLICY = StrictModePolicy.DEFAULT;

    public static StrictModePolicy getFragmentPolicy(Fragment fragment) {
        // Walks up the parent chain; every fragment ends up with the default policy.
        while (fragment != null) {
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager();
            }
            fragment = fragment.getParentFragment();
        }
        return DEFAULT_FRAGMENT_POLICY;
    }

    public static void logStrictModeViolation(StrictModeViolation violation) {
        // Level 3 is Log.DEBUG, so violations are logged only when debug logging is on.
        if (FragmentManager.isLoggingEnabled(3)) {
            Log.d("FragmentManager", "StrictMode violation in ".concat(violation.fragment.getClass().getName()), violation);
        }
    }

    public static final void reportFragmentIdReuse(Fragment fragment, String previousId) {
        // Rejects a null previous ID before the message is built.
        previousId.getClass();
        logStrictModeViolation(new FragmentIdReuseViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousId));
        getFragmentPolicy(fragment).getClass();
    }
}
