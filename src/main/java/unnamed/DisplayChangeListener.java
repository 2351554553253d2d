/*
 * Passes the Display object for the default display, id 0, to the callback each time the system
 * reports a change to it.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * Forwards changes of the display with id 0 from the {@link DisplayManager} to the callback.
 */
public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final DisplayCallback callback;
    public final DisplayManager displayManager;

    public DisplayChangeListener(DisplayCallback callback, DisplayManager displayManager) {
        this.callback = callback;
        this.displayManager = displayManager;
    }

    @Override
    public void onDisplayAdded(int i) {
    }

    @Override
    public void onDisplayChanged(int i) {
        if (i == 0) {
            // The Display is looked up fresh on each change and handed to the callback as
            // returned, which may be null if the display no longer exists.
            Display display = displayManager.getDisplay(0);
            callback.onDisplayChanged(display);
        }
    }

    @Override
    public void onDisplayRemoved(int i) {
    }
}
