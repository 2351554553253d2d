/*
 * Static pass-throughs to the View inset calls: applying insets to one view, dispatching them down
 * a view hierarchy, and asking for a new inset pass. Each returns exactly what the View call
 * returns.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets onApplyInsets(View view, WindowInsets param) {
        return view.onApplyWindowInsets(param);
    }

    public static WindowInsets dispatchInsets(View view, WindowInsets param) {
        return view.dispatchApplyWindowInsets(param);
    }

    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }
}
