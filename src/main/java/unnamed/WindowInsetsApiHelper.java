/*
 * Static one-call wrappers over platform APIs for window insets, SDK extensions and inline
 * content. None of them keeps state.
 */
package unnamed;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.inline.InlineContentView;

public abstract class WindowInsetsApiHelper {

    public static int getExtensionVersion() {
        // Returns the extension version for API level 30.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static WindowInsetsAnimation.Bounds createBounds(
            Insets lowerBound,
            Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createInsetsAnimation(
            int typeMask,
            Interpolator interpolator,
            long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void clearFitInsetsTypes(WindowManager.LayoutParams params) {
        // Zero means the window fits no inset types, so none are fitted automatically.
        params.setFitInsetsTypes(0);
    }

    public static void enableZOrderOnTop(InlineContentView view) {
        // Draws the view's surface above the window instead of below it.
        view.setZOrderedOnTop(true);
    }

    public static void clearClipBounds(InlineContentView view) {
        // A null clip removes any clip bounds.
        view.setClipBounds(null);
    }

    public static void noOp() {
    }
}
