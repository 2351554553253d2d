package unnamed;

import android.content.SharedPreferences;

/**
 * The floating cursor's settings: the on/off switch of the settings screen and, in the same
 * preferences, the panel position and size saved per orientation.
 */
public final class FloatingCursorSettings {
    public final SharedPreferences prefs;

    public FloatingCursorSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The "floating_cursor_enabled" switch, off until the user turns it on. */
    public boolean isEnabled() {
        return prefs.getBoolean("floating_cursor_enabled", false);
    }
}
