/*
 * Reports whether light status bars are on by testing bit 8 of the insets controller's system bar
 * appearance. On Android's WindowInsetsController that bit is the light status bars flag.
 */
package unnamed;

import android.view.Window;

public final class LightStatusBarHelper extends SystemBarAppearanceController {
    public LightStatusBarHelper(Window window) {
        super(window);
    }

    @Override
    public final boolean isLightStatusBars() {
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }
}
