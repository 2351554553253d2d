package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class ViewInsetsListener implements View.OnApplyWindowInsetsListener {
    public WindowInsetsWrapper lastInsets;
    public final WindowInsetsListener2 callback;
    public final View view;

    public ViewInsetsListener(View view, WindowInsetsListener2 callback) {
        this.view = view;
        this.callback = callback;
        this.lastInsets = null;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsetsWrapper compat = WindowInsetsWrapper.toCompat(insets, view);
        int i = Build.VERSION.SDK_INT;
        // Below API 30, insets equal to the previous ones still reach the callback, but lastInsets
        // is not updated and requestInsets is skipped.
        if (i < 30) {
            InsetsHelper.apply(insets, this.view);
            if (compat.equals(this.lastInsets)) {
                return this.callback.onApplyWindowInsets(view, compat).unwrap();
            }
        }
        // Recorded for the duplicate check on the next call.
        this.lastInsets = compat;
        WindowInsetsWrapper result = this.callback.onApplyWindowInsets(view, compat);
        // From API 30 on, the callback result is returned directly.
        if (i >= 30) {
            return result.unwrap();
        }
        WeakHashMap viewMap = ViewStateRegistry.VIEW_MAP;
        WindowInsetsHelper.requestInsets(view);
        return result.unwrap();
    }
}
