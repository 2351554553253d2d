/*
 * Holds at most one back-invoked callback for a view's window. register creates the callback only
 * when none is held and the view has a dispatcher; unregister removes that same callback and
 * clears the field, so register can run again.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackHelper {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(StateListener listener) {
        Objects.requireNonNull(listener);
        return new BackInvokeCallback(listener, (byte) 2);
    }

    public void register(StateListener listener, View view, boolean isTopLayer) {
        OnBackInvokedDispatcher dispatcher;
        if (this.callback == null && (dispatcher = view.findOnBackInvokedDispatcher()) != null) {
            this.callback = createCallback(listener);
            // 1000000 is the value of OnBackInvokedDispatcher.PRIORITY_OVERLAY and 0 is
            // PRIORITY_DEFAULT, so a top-layer caller's callback runs before default-priority
            // ones.
            dispatcher.registerOnBackInvokedCallback(isTopLayer ? 1000000 : 0, this.callback);
        }
    }

    public void unregister(View view) {
        OnBackInvokedDispatcher dispatcher;
        if (this.callback != null && (dispatcher = view.findOnBackInvokedDispatcher()) != null) {
            dispatcher.unregisterOnBackInvokedCallback(this.callback);
            this.callback = null;
        }
    }
}
