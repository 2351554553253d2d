package unnamed;

import android.view.View;

/**
 * Elevation reads of the view ordering code.
 */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    public static float getZ(View view) {
        return view.getZ();
    }
}
