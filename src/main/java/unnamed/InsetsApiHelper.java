/*
 * Static one-call forwards to platform APIs: creating a WindowInsets.Builder and setting its
 * insets, querying an AccessibilityManager timeout, setting View transition visibility, clearing
 * gesture-exclusion rects and laying out a PopupWindow in screen. None of them keeps state.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;
import android.widget.PopupWindow;
import kotlin.collections.EmptyList;

public abstract class InsetsApiHelper {
    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * 0 is passed as the app's original timeout, which is the value returned when the user has set
     * no preference for these content flags.
     */
    public static int recommendedTimeoutMillis(AccessibilityManager accessibilityManager, int uiContentFlags) {
        return accessibilityManager.getRecommendedTimeoutMillis(0, uiContentFlags);
    }

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    /**
     * Passing an empty list removes any exclusion rects set earlier on the keyboard view.
     */
    public static void setSystemGestureExclusionRects(KeyboardLayoutView keyboardLayoutView) {
        keyboardLayoutView.setSystemGestureExclusionRects(EmptyList.INSTANCE);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    /**
     * The flag is always set to true, and this helper offers no way to clear it.
     */
    public static void setLaidOutInScreen(PopupWindow popupWindow) {
        popupWindow.setIsLaidOutInScreen(true);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
