package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Elevation reads of the view ordering code, and the hand-off of window insets to a view's
 * insets animation callback.
 */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    public static float getZ(View view) {
        return view.getZ();
    }

    /**
     * Hands the insets to the insets animation callback set on the view, if any, before the
     * view's own listener sees them; the platform does not do this before API 30.
     */
    public static void apply(WindowInsets insets, View view) {
        View.OnApplyWindowInsetsListener callback =
                (View.OnApplyWindowInsetsListener) view.getTag(androidx.core.R.id.tag_window_insets_animation_callback);
        if (callback != null) {
            callback.onApplyWindowInsets(view, insets);
        }
    }
}
