/*
 * Static one-line wrappers over Android framework calls: window bar contrast enforcement, raw
 * pointer coordinates, a predefined vibration effect, and PopupWindow screen-placement flags.
 */
package unnamed;

import android.os.VibrationEffect;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.PopupWindow;

public abstract class PlatformCompat {
    /**
     * The status bar has contrast enforcement turned off while the navigation bar below has it
     * turned on.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static float getRawX0(MotionEvent motionEvent) {
        return motionEvent.getRawX(0);
    }

    /**
     * Reads pointer index 1, so the event must carry a second pointer; the index-0 variants need
     * only one.
     */
    public static float getRawX1(MotionEvent motionEvent) {
        return motionEvent.getRawX(1);
    }

    public static float getRawY0(MotionEvent motionEvent) {
        return motionEvent.getRawY(0);
    }

    public static float getRawY1(MotionEvent motionEvent) {
        return motionEvent.getRawY(1);
    }

    public static void noOp() {
    }

    public static VibrationEffect createPredefinedVibration() {
        return VibrationEffect.createPredefined(2);
    }

    public static void setClippedToScreenPopup(PopupWindow popupWindow) {
        popupWindow.setIsClippedToScreen(true);
    }

    /**
     * Does the same as setClippedToScreenPopup.
     */
    public static void setClippedToScreen(PopupWindow dismissableDialog) {
        dismissableDialog.setIsClippedToScreen(true);
    }

    /**
     * Unlike the two methods above, this sets the laid-out-in-screen flag rather than clipping.
     */
    public static void setLaidOutInScreen(PopupWindow dismissableDialog) {
        dismissableDialog.setIsLaidOutInScreen(true);
    }
}
