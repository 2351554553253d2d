/*
 * Loads and stores keyboard layout and candidate-bar settings in SharedPreferences, with one key
 * set per keyboard mode and orientation. Every key starts with the prefix from keyPrefix. A read
 * that fails, such as one finding a value of the wrong type, falls back to a default. Numbers pass
 * through coerceInInt with the same bounds on load and save. The split is written only by
 * saveSplit and read only for QWERTY.
 */
package unnamed;

import android.content.SharedPreferences;

import com.obvino.core.ui.geometry.KeyboardCurveDirection;
import com.obvino.core.ui.geometry.KeyboardCurveHand;
import com.obvino.core.ui.geometry.KeyboardGeometry;

import java.util.Locale;

public final class KeyboardPreferences {
    public final SharedPreferences prefs;

    public KeyboardPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * QWERTY in landscape gives "keyboard_geometry_qwerty_landscape"; Locale.ROOT keeps the
     * lowercasing independent of the device language.
     */
    public static String keyPrefix(KeyboardMode mode, boolean landscape) {
        String modeName = mode.name().toLowerCase(Locale.ROOT);
        return "keyboard_geometry_" + modeName + "_" + (landscape ? "landscape" : "portrait");
    }

    /**
     * Any Throwable from getInt, such as one raised for a stored value of another type, becomes a
     * Failure marker, and the default is returned instead.
     */
    public static final int readInt(KeyboardPreferences preferences, String prefix, String key, int defaultValue) {
        Object value;
        try {
            value = preferences.prefs.getInt(prefix + "_" + key, defaultValue);
        } catch (Throwable e) {
            value = new Failure(e);
        }
        Integer fallback = defaultValue;
        return ((Number) (value instanceof Failure ? fallback : value)).intValue();
    }

    public final KeyboardSettings loadSettings(KeyboardMode mode, boolean landscape) {
        SharedPreferences prefs = this.prefs;
        String prefix = keyPrefix(mode, landscape);
        Object storedPosition;
        // A failed read and a name that matches no CandidatePosition constant, which makes valueOf
        // throw, both end up as TOP.
        try {
            String defaultName = "TOP";
            Object storedName;
            try {
                storedName = prefs.getString(prefix.concat("_candidates"), "TOP");
            } catch (Throwable e) {
                storedName = new Failure(e);
            }
            String name = (String) (storedName instanceof Failure ? null : storedName);
            storedPosition = CandidatePosition.valueOf(name != null ? name : defaultName);
        } catch (Throwable e) {
            storedPosition = new Failure(e);
        }
        CandidatePosition top = CandidatePosition.TOP;
        CandidatePosition position = (CandidatePosition) (storedPosition instanceof Failure ? top : storedPosition);

        // QWERTY only shows candidates on top; other modes allow every position except CENTER.
        boolean supported = true;
        switch (mode) {
            case QWERTY:
                if (position == top) {
                    break;
                }
                supported = false;
                break;
            default:
                if (position != CandidatePosition.CENTER) {
                    break;
                }
                supported = false;
                break;
        }

        // Only QWERTY reads a stored split; other modes build their geometry with split 0.
        KeyboardGeometry geometry = new KeyboardGeometry(mode == KeyboardMode.QWERTY ? readInt(this, prefix, "split", 0) : 0, 0, KeyboardCurveHand.RIGHT, true,
                KeyboardCurveDirection.DOWN).normalized();
        // A stored position the mode does not support is replaced by TOP rather than rejected.
        CandidatePosition candidatePosition = supported ? position : top;
        // Defaults and bounds: width 25 within 15 to 50, spacing 4 within 0 to 32, vertical
        // spacing 12 within 0 to 48, centre spacing 0 within 0 to 32.
        int widthPercent = KeyboardUtils.coerceInInt(readInt(this, prefix, "candidate_width_percent", 25), 15, 50);

        // Each boolean read turns a failure into a Failure marker, which resolves to false.
        Object verticalTextValue;
        try {
            verticalTextValue = prefs.getBoolean(prefix.concat("_candidate_vertical_text"), false);
        } catch (Throwable e) {
            verticalTextValue = new Failure(e);
        }
        boolean verticalText = (Boolean) (verticalTextValue instanceof Failure ? Boolean.FALSE : verticalTextValue);

        Object rightToLeftValue;
        try {
            rightToLeftValue = prefs.getBoolean(prefix.concat("_candidate_right_to_left"), false);
        } catch (Throwable e) {
            rightToLeftValue = new Failure(e);
        }
        boolean rightToLeft = (Boolean) (rightToLeftValue instanceof Failure ? Boolean.FALSE : rightToLeftValue);

        Object wrapLongTextValue;
        try {
            wrapLongTextValue = prefs.getBoolean(prefix.concat("_candidate_wrap_long_text"), false);
        } catch (Throwable e) {
            wrapLongTextValue = new Failure(e);
        }
        boolean wrapLongText = (Boolean) (wrapLongTextValue instanceof Failure ? Boolean.FALSE : wrapLongTextValue);

        int spacingDp = KeyboardUtils.coerceInInt(readInt(this, prefix, "candidate_spacing_dp", 4), 0, 32);
        int verticalSpacingDp = KeyboardUtils.coerceInInt(readInt(this, prefix, "candidate_vertical_spacing_dp", 12), 0, 48);
        int centerSpacingDp = KeyboardUtils.coerceInInt(readInt(this, prefix, "center_candidate_spacing_dp", 0), 0, 32);
        return new KeyboardSettings(geometry, candidatePosition, widthPercent, verticalText, rightToLeft, wrapLongText,
                spacingDp, verticalSpacingDp, centerSpacingDp);
    }

    public final void saveSettings(KeyboardMode mode, boolean landscape, KeyboardSettings settings) {
        String prefix = keyPrefix(mode, landscape);
        CandidatePosition position = settings.candidatePosition;
        KeyboardMode qwerty = KeyboardMode.QWERTY;
        CandidatePosition savedPosition = CandidatePosition.TOP;
        // For QWERTY every position other than TOP is dropped; for other modes only LEFT and RIGHT
        // are kept. A dropped position is saved as TOP, so CENTER on a non-QWERTY mode is stored
        // as TOP.
        if (position != savedPosition && (mode == qwerty
                || !ArrayUtils.toSet(new CandidatePosition[]{CandidatePosition.LEFT, CandidatePosition.RIGHT}).contains(position))) {
            position = null;
        }
        if (position != null) {
            savedPosition = position;
        }

        // Numbers are bounded with the same ranges used when loading, so a saved value reads back
        // as written.
        SharedPreferences.Editor editor = this.prefs.edit()
                .putInt(prefix.concat("_candidate_width_percent"), KeyboardUtils.coerceInInt(settings.candidateWidthPercent, 15, 50))
                .putBoolean(prefix.concat("_candidate_vertical_text"), settings.verticalText)
                .putBoolean(prefix.concat("_candidate_right_to_left"), settings.rightToLeft)
                .putBoolean(prefix.concat("_candidate_wrap_long_text"), settings.wrapLongText)
                .putInt(prefix.concat("_candidate_spacing_dp"), KeyboardUtils.coerceInInt(settings.spacingDp, 0, 32))
                .putInt(prefix.concat("_candidate_vertical_spacing_dp"), KeyboardUtils.coerceInInt(settings.verticalSpacingDp, 0, 48))
                .putInt(prefix.concat("_center_candidate_spacing_dp"), KeyboardUtils.coerceInInt(settings.centerSpacingDp, 0, 32));

        // QWERTY never stores a candidate position; loading forces it to TOP anyway.
        if (mode != qwerty) {
            editor.putString(prefix.concat("_candidates"), savedPosition.name());
        }

        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }


    public final void saveSplit(int split, boolean landscape) {
        // The split is normalized through KeyboardGeometry and stored as its split percent under
        // the QWERTY key for the orientation, which is where loadSettings reads it.
        int value = (new KeyboardGeometry(split, 0, KeyboardCurveHand.RIGHT, true, KeyboardCurveDirection.DOWN)).normalized().getSplitPercent();
        SharedPreferences sharedPreferences = prefs;
        String string = keyPrefix(KeyboardMode.QWERTY, landscape).concat("_split");
        sharedPreferences.edit().putInt(string, value).apply();
    }
}
