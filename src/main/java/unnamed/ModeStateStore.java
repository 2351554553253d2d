package unnamed;

import android.content.SharedPreferences;

/** The preferences that the keyboard modes' saved state, such as the split layouts, is kept in. */
public final class ModeStateStore {
    public final SharedPreferences prefs;

    public ModeStateStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
