/*
 * Adapts a platform window-insets listener to an AndroidX OnApplyWindowInsetsListener for one
 * view, converting insets to WindowInsetsCompat and back. Below API 30 it also passes the raw
 * insets to InsetsHelper. If the insets equal the last ones seen, it calls the callback and
 * returns at once. Otherwise it stores the new insets, calls the callback and asks
 * WindowInsetsHelper.requestInsets for the view.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ViewInsetsListener implements View.OnApplyWindowInsetsListener {
    public WindowInsetsCompat lastInsets;
    public final OnApplyWindowInsetsListener callback;
    public final View view;

    public ViewInsetsListener(View view, OnApplyWindowInsetsListener callback) {
        this.view = view;
        this.callback = callback;
        this.lastInsets = null;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // The conversion takes the view as well as the insets.
        WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, view);
        int i = Build.VERSION.SDK_INT;
        if (i < 30) {
            InsetsHelper.apply(insets, this.view);
            // Equal insets skip the lastInsets update and the requestInsets call, and only the
            // callback runs.
            if (compat.equals(this.lastInsets)) {
                return this.callback.onApplyWindowInsets(view, compat).toWindowInsets();
            }
        }
        // From API 30 this field is still written but never compared.
        this.lastInsets = compat;
        WindowInsetsCompat result = this.callback.onApplyWindowInsets(view, compat);
        if (i >= 30) {
            return result.toWindowInsets();
        }
        WeakHashMap viewMap = ButtonTintHelper.viewMap;
        WindowInsetsHelper.requestInsets(view);
        return result.toWindowInsets();
    }
}
