package unnamed;

import android.view.Display;

/** Receives the default display from DisplayChangeListener when it changes; null once it is gone. */
public interface DisplayCallback {
    void onDisplayChanged(Display display);
}
