package unnamed;

import android.content.SharedPreferences;

/**
 * The composing guide's text-size state as SwitchFunction kind 1 drives it: a size being dragged
 * shows as previewTextSize, a committed one goes to the settings' preferences, then refresh runs.
 * Nothing in the program creates a guide view yet, so refresh has nothing to redraw.
 */
public final class ComposingGuideController {
    public Float previewTextSize;
    public Settings settings;

    /** Redraws the guide; with no guide view there is nothing to do. */
    public final void refresh() {
    }

    /** Where the guide's settings are stored. */
    public static final class Settings {
        public SharedPreferences sharedPreferences;
    }
}
