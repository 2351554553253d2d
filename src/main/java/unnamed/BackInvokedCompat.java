/*
 * Wraps the platform predictive-back API: it wraps a Runnable in a back callback, finds a view's
 * dispatcher, and registers or removes a callback at overlay priority. Dispatcher and callback
 * come in as Object, so registerCallback and unregisterCallback cast them and throw
 * ClassCastException on any other type.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedCompat {
    public static OnBackInvokedCallback createBackCallback(Runnable runnable) {
        Objects.requireNonNull(runnable);
        // The byte selects which action the shared callback class runs.
        return new BackInvokeCallback(runnable, (byte) 4);
    }

    public static OnBackInvokedDispatcher getBackDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static void registerCallback(Object dispatcher, Object callback) {
        // 1000000 is the overlay priority.
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
