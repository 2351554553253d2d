/*
 * Logs fragment strict-mode violations and finds the policy that applies to a fragment.
 * reportFragmentIdReuse builds a violation for a fragment reused under a previous ID, logs it when
 * FragmentManager debug logging is on, then looks up the policy, which is LAX on every path.
 */
package unnamed;

import android.util.Log;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public abstract class FragmentStrictMode {
    public static final androidx.fragment.app.strictmode.FragmentStrictMode.Policy DEFAULT_FRAGMENT_POLICY = androidx.fragment.app.strictmode.FragmentStrictMode.Policy.LAX;

    public static androidx.fragment.app.strictmode.FragmentStrictMode.Policy getFragmentPolicy(Fragment fragment) {
        // Walks up the parent chain; every fragment ends up with the default policy.
        while (fragment != null) {
            // getParentFragmentManager is called only on added fragments, because it throws
            // IllegalStateException for a fragment with no manager.
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager();
            }
            fragment = fragment.getParentFragment();
        }
        return DEFAULT_FRAGMENT_POLICY;
    }

    public static void logStrictModeViolation(Violation violation) {
        // Level 3 is Log.DEBUG, matching the Log.d call below.
        if (FragmentManager.isLoggingEnabled(3)) {
            Log.d("FragmentManager", "StrictMode violation in ".concat(violation.getFragment().getClass().getName()), violation);
        }
    }

    public static final void reportFragmentIdReuse(Fragment fragment, String previousId) {
        // A null previousId throws NullPointerException before anything is logged.
        previousId.getClass();
        logStrictModeViolation(new StringKeyedEntry(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousId));
        getFragmentPolicy(fragment).getClass();
    }
}
