package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

/** Reads a window's system bar appearance through its insets controller. */
public abstract class SystemBarAppearanceController {
    public final Window window;
    public final WindowInsetsController insetsController;

    public SystemBarAppearanceController(Window window) {
        this.window = window;
        this.insetsController = window.getInsetsController();
    }

    /** Whether the status bar draws dark icons for a light background. */
    public abstract boolean isLightStatusBars();
}
