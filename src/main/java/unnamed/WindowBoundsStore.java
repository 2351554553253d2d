/*
 * Persists keyboard window bounds in SharedPreferences as six keys for each mode and orientation,
 * all built from one prefix plus a suffix such as "_height". load fills absent keys with defaults.
 * save reloads the current values and writes only the fields that differ. Both first call prepare
 * on the shared ModeResolver with prefs.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class WindowBoundsStore {
    @NonNull
    public final SharedPreferences prefs;

    @NonNull
    public static final ModeResolver keyHelper = new ModeResolver();

    public WindowBoundsStore(@NonNull SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @NonNull
    public final KeyboardLayoutState load(@NonNull SettingOverride mode, boolean isLandscape) {
        keyHelper.prepare(prefs);
        String baseKey = ModeResolver.keyPrefix(mode, isLandscape);
        // Defaults for absent keys are height 220, width 100, offsets 0 and positionEnd true.
        int height = ObjectEquality.getInt(prefs,baseKey.concat("_height"), 220);
        int width = ObjectEquality.getInt(prefs,baseKey.concat("_width"), 100);

        int bottom = ObjectEquality.getInt(prefs,baseKey.concat("_bottom"), 0);
        int start = ObjectEquality.getInt(prefs,baseKey.concat("_start"), 0);
        int end = ObjectEquality.getInt(prefs,baseKey.concat("_end"), 0);
        boolean positionEnd = ObjectEquality.getBoolean(prefs,baseKey.concat("_position_end"), true);

        return new KeyboardLayoutState(height, width, bottom, start, end, positionEnd);
    }

    public final void save(@NonNull SettingOverride mode, boolean isLandscape, @NonNull KeyboardLayoutState bounds) {
        int height = bounds.height;
        int width = bounds.width;
        int bottom = bounds.bottom;
        int start = bounds.start;
        int end = bounds.end;
        boolean positionEnd = bounds.positionEnd;

        keyHelper.prepare(prefs);

        String baseKey = ModeResolver.keyPrefix(mode, isLandscape);
        // Because loaded values include defaults, a field equal to its default is not written
        // while its key is absent; saving height 220 with no stored key writes nothing, and load
        // keeps returning 220.
        KeyboardLayoutState current = load(mode, isLandscape);
        if (current.equals(bounds)) return;

        SharedPreferences.Editor editor = prefs.edit();
        if (current.height != height) editor.putInt(baseKey.concat("_height"), height);
        if (current.width != width) editor.putInt(baseKey.concat("_width"), width);
        if (current.bottom != bottom) editor.putInt(baseKey.concat("_bottom"), bottom);
        if (current.start != start) editor.putInt(baseKey.concat("_start"), start);
        if (current.end != end) editor.putInt(baseKey.concat("_end"), end);
        if (current.positionEnd != positionEnd) editor.putBoolean(baseKey.concat("_position_end"), positionEnd);
        // apply writes to disk asynchronously and reports no failure, but the in-memory values
        // change at once, so a following load sees them.
        editor.apply();
    }
}
