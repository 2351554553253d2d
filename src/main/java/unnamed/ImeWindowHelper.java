/*
 * Static wrappers over single platform calls: choosing a display cutout mode on window layout
 * params, asking the input method service to show itself, and marking a view as an accessibility
 * heading.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.obvino.markdownhelperkeyboard.ime_service.IMEService;

public abstract class ImeWindowHelper {

    public static void setShortEdgesCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setAlwaysCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static void showKeyboard(IMEService service) {
        // Zero passes no show flags to the request.
        service.requestShowSelf(/* flags= */ 0);
    }

    public static void markAsHeading(View view) {
        view.setAccessibilityHeading(true);
    }
}
