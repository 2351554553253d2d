/*
 * Reacts to a preference click in one of two ways, chosen by kind, which the constructor used
 * fixes. For kind 0 it opens a color chooser for one candidate indicator type, in its light or
 * dark variant. The chooser is seeded with the currently resolved color, replaces any dialog the
 * fragment already shows and is stored back on the fragment. For kind 1, darkMode navigates to the
 * skin selection screen. Otherwise it expands the category holding the preference keyed by payload
 * and scrolls to it, deferring the scroll when the fragment has no view yet.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;

import com.emysti.edou.R;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_theme.KeyboardThemeFragment;
import androidx.preference.PreferenceFragmentCompat;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CandidateIndicatorPreferenceFragment;
import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.CollapsiblePreferenceCategory;

public final class PreferenceClickAction implements PreferenceClickCallback {
    // 0: candidate indicator color dialog, otherwise keyboard theme navigation
    public final byte kind;
    /**
     * Cast in onPreferenceClicked to the fragment type matching kind.
     */
    public final PreferenceFragmentCompat target;
    /**
     * A CandidateItem6 for kind 0, a preference key String for kind 1.
     */
    public final Object payload;
    /**
     * Kind 0: picks the dark or light color; kind 1: picks navigation over scrolling.
     */
    public final boolean darkMode;

    public PreferenceClickAction(CandidateIndicatorPreferenceFragment fragment, CandidateItem6 payload, boolean darkMode) {
        kind = 0;
        this.target = fragment;
        this.payload = payload;
        this.darkMode = darkMode;
    }

    @Override
    public void onPreferenceClicked(Preference preference) {
        switch (this.kind) {
            case 0: {
                CandidateIndicatorPreferenceFragment fragment = (CandidateIndicatorPreferenceFragment) target;
                CandidateItem6 indicatorType = (CandidateItem6) payload;
                int flags = CandidateIndicatorPreferenceFragment.$stable;
                SharedPreferences prefs = fragment.getPreferences();

                // All four styles are loaded on each click; only the one matching the indicator's
                // ordinal is used below.
                CandidateStyle katakanaScheme = ColorAndUiUtils.Companion.loadCandidateStyle(prefs, CandidateItem6.KATAKANA);
                CandidateStyle fullWidthScheme = ColorAndUiUtils.Companion.loadCandidateStyle(prefs, CandidateItem6.FULL_WIDTH);
                CandidateStyle halfWidthScheme = ColorAndUiUtils.Companion.loadCandidateStyle(prefs, CandidateItem6.HALF_WIDTH);
                CandidateStyle halfKatakanaScheme = ColorAndUiUtils.Companion.loadCandidateStyle(prefs, CandidateItem6.HALF_KATAKANA);

                CandidateStyle scheme;
                // Schemes are picked by ordinal position. This assumes CandidateItem6 declares
                // KATAKANA, FULL_WIDTH, HALF_WIDTH, HALF_KATAKANA in that order, and reordering
                // the constants would pick the wrong scheme.
                switch (indicatorType.ordinal()) {
                    case 0:
                        scheme = katakanaScheme;
                        break;
                    case 1:
                        scheme = fullWidthScheme;
                        break;
                    case 2:
                        scheme = halfWidthScheme;
                        break;
                    case 3:
                        scheme = halfKatakanaScheme;
                        break;
                    default:
                        // Any other ordinal is reported and the click goes no further.
                        ErrorReporter.unreachable();
                        return;
                }

                int currentColor = scheme.resolveColor(fragment.requireContext(), indicatorType, darkMode);
                MaterialDialog currentEditor = fragment.colorDialog;
                // Closing the previous dialog first, then storing the new one in colorDialog,
                // keeps at most one color dialog open per fragment.
                if (currentEditor != null) {
                    currentEditor.dismiss();
                }

                MaterialDialog dialog = new MaterialDialog(fragment.requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                dialog.title(null, fragment.getString(indicatorType.titleRes) + " · " + fragment.getString(darkMode ? R.string.candidate_indicator_color_dark : R.string.candidate_indicator_color_light));
                // The current color leads the fixed palette, so it is always among the offered
                // swatches.
                int[] colors = new int[]{currentColor, -16746133, -8708190, -6728448, -8336444, -3238952, -11904, -14575885, -1499549, -16777216, -1};
                // Picks are handed to a CandidateColorSaver bound to the same fragment, indicator
                // type and mode.
                DialogColorChooserExtKt.colorChooser(dialog, colors, null, currentColor, true, false, false, false, new CandidateColorSaver(fragment, indicatorType, darkMode));
                dialog.positiveButton(android.R.string.ok, null, null);
                dialog.negativeButton(android.R.string.cancel, null, null);
                Integer standardLabel = R.string.candidate_indicator_standard;
                IndicatorStandardListener standardListener = new IndicatorStandardListener(fragment, indicatorType, darkMode);
                // The neutral button runs IndicatorStandardListener with the same fragment, type
                // and mode.
                dialog.neutralButton(standardLabel, null, standardListener);
                dialog.show();
                fragment.colorDialog = dialog;
                return;
            }
            default: {
                KeyboardThemeFragment themeFragment = (KeyboardThemeFragment) target;
                String prefKey = (String) payload;
                int flags = KeyboardThemeFragment.$stable;
                if (darkMode) {
                    TypefaceProvider.navigateSafely(themeFragment, R.id.keyboardSkinSelectionFragment, null);
                } else if (prefKey != null) {
                    CollapsiblePreferenceCategory category = null;
                    Preference targetPreference = themeFragment.findPreference(prefKey);
                    PreferenceGroup group;
                    if (targetPreference != null) {
                        group = targetPreference.getParent();
                    } else {
                        group = null;
                    }

                    // Expansion needs the preference to exist and its parent to be a
                    // CollapsiblePreferenceCategory; the scroll goes ahead either way.
                    if (group instanceof CollapsiblePreferenceCategory) {
                        category = (CollapsiblePreferenceCategory) group;
                    }

                    if (category != null) {
                        category.setExpanded(true, false);
                    }

                    TaskRunnable2 scrollTask = new TaskRunnable2(themeFragment, prefKey, (byte) 13, false);
                    // Run later if the list is not created yet.
                    if (themeFragment.getView() == null) {
                        // A later click made before the view exists replaces the stored task.
                        themeFragment.pendingScrollTask = scrollTask;
                    } else {
                        scrollTask.run();
                    }
                }

                return;
            }
        }
    }

    /**
     * Builds the kind 1 action; darkMode here chooses navigation instead of scrolling to
     * heroCardKey.
     */
    public PreferenceClickAction(boolean darkMode, KeyboardThemeFragment keyboardThemeFragment, String heroCardKey) {
        kind = 1;
        this.darkMode = darkMode;
        target = keyboardThemeFragment;
        payload = heroCardKey;
    }
}
