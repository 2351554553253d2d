package unnamed;

import android.os.Build;

import androidx.window.layout.WindowMetricsCalculator;

public final class BuildVersionSelector {
    public static final BuildVersionSelector INSTANCE = new BuildVersionSelector();
    public static final String TAG = RectProvider.class.getSimpleName();

    public static RectProvider selectForSdk() {
        // SDK 28 takes KeyboardHelper's bounds, which add back the navigation bar and display
        // cutout. The served window library works out the bounds for every other SDK: the window
        // metrics from 30, the window configuration on 29 and the display size below 28.
        return Build.VERSION.SDK_INT == 28 ? KeyboardHelper.TYPE_ONE : activity -> WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).getBounds();
    }
}
