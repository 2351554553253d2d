/*
 * Stand-in access point: the first commit's back-invoked callback copy (BackInvokeCallback, kind 0)
 * calls the package-private onBackPressed of the served appcompat AppCompatDelegateImpl, which has
 * no public equivalent, so this one-line helper lives in appcompat's own package to reach it.
 */
package androidx.appcompat.app;

public final class AppCompatDelegateAccess {
    private AppCompatDelegateAccess() {
    }

    /** Lets the delegate handle a back press; true when it consumed it. */
    public static boolean onBackPressed(Object delegate) {
        return ((AppCompatDelegateImpl) delegate).onBackPressed();
    }
}
